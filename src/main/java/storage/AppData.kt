/*
 * Shared by loading and the pages; null until a load or fallback succeeds.
 */
package storage

import model.Data

/** The data loaded from the backend or read from "DATA", held for the pages. */
object AppData {
    var data: Data? = null
}
