/*
 * Returns the header value for a key, or null when absent.
 */
package io.evrirex.streamanalytics

internal class CmcdHeaderLookup(private val header: Map<String, String>) :
    (String) -> String? {

    override fun invoke(key: String): String? {
        return header[key]
    }
}
