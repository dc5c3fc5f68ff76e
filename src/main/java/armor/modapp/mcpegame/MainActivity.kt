/*
 * Keeps the app in one activity whose screen is the top of a Navigator stack held in Compose
 * state. setContent draws the page for that top, and pages change it through navigator(), so each
 * replace, open or goBack recomposes and swaps the page. Ads shown on page opens depend on
 * AppData, which loading fills.
 */
package armor.modapp.mcpegame

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier

import com.appodeal.ads.Appodeal

import loadpage.GuidePage
import loadpage.LoadPage
import loadpage.MainPage
import loadpage.StartPage

import storage.AppData

/**
 * Hosts the pages: the navigator's current page is drawn in a Box, which stacks the siblings that
 * each page emits.
 */
class MainActivity : ComponentActivity() {

    enum class Page { START, LOAD, MAIN, GUIDE }

    /** Keeps the pages opened, the current one last. */
    class Navigator {
        /**
         * Starts at START; as a snapshot state list, its reads during composition are tracked and
         * its changes redraw the page.
         */
        private val pages = mutableStateListOf(Page.START)

        /**
         * last() throws on an empty list, so goBack must only follow an open.
         */
        val page: Page get() = pages.last()

        /** Puts [page] in place of the current page. */
        fun replace(page: Page) { pages[pages.lastIndex] = page }

        /** Opens [page] over the current page. */
        fun open(page: Page) { pages.add(page) }

        /** Closes the current page and goes back to the one under it. */
        fun goBack() { pages.removeAt(pages.lastIndex) }
    }

    /**
     * A plain field, not saved state: a recreated activity starts again at START.
     */
    private val navigator = Navigator()

    fun navigator() = navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Box(Modifier.fillMaxSize()) {
                when (navigator.page) {
                    Page.START -> StartPage(this@MainActivity)
                    Page.LOAD -> LoadPage(this@MainActivity)
                    Page.MAIN -> MainPage(this@MainActivity)
                    Page.GUIDE -> GuidePage(this@MainActivity)
                }
            }
        }
    }

    /** The user's consent to ads, which LoadPage hands to the ad service as given: the app asks none. */
    fun isAgree() = true

    /** A page opened: shows the interstitial ad (3) when the loaded data turns ads on. */
    fun onPageOpened() {
        if (AppData.data?.ads?.enabled == true) {
            Appodeal.show(this, 3)
        }
    }
}
