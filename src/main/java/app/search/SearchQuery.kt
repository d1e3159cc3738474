/*
 * Holds a query string; applying it to a dispatcher provider does nothing.
 */
package app.search

import app.search.DispatcherProvider

class SearchQuery(
    override val query: String
) : SearchQueryBase {
    class Marker

    override fun apply(searchManager: DispatcherProvider) = Unit
}
