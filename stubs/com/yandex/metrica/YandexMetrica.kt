// Stand-in for the YandexMetrica analytics SDK, which no registry serves: it sends nothing and only
// keeps the events reported.
package com.yandex.metrica

object YandexMetrica {
    val events = mutableListOf<String>()

    fun reportEvent(eventName: String) {
        // Kept in memory; the real SDK sends it.
        events += eventName
    }
}
