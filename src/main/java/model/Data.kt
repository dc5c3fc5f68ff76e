/*
 * Gson builds these from the backend's JSON and writes them back.
 */
package model

/** The backend's data, kept as JSON under "DATA": its ad settings and the items of the main page. */
data class Data(val ads: Ads, val items: List<String>)

data class Ads(val enabled: Boolean)
