// Stand-in for the Appodeal ads SDK, which no registry serves: it shows no ad and only keeps what it
// was told, so that the app's own code runs.
package com.appodeal.ads

import android.app.Activity

object Appodeal {
    /** The ad types initialized so far, as a mask. */
    var initialized = 0

    /** The ad types shown, in order. */
    val shown = mutableListOf<Int>()

    fun set728x90Banners(enabled: Boolean) {}

    fun setSmartBanners(enabled: Boolean) {}

    fun initialize(activity: Activity, appKey: String, adTypes: Int, consent: Boolean) {
        initialized = initialized or adTypes
    }

    /** Shows [adTypes] if it was initialized; a banner's places (8 and up) need the banner type, 4. */
    fun show(activity: Activity, adTypes: Int): Boolean {
        val needed = if (adTypes >= 8) 4 else adTypes
        // Only records the types; the real SDK displays the ad.
        return ((initialized and needed) == needed).also { if (it) shown += adTypes }
    }
}
