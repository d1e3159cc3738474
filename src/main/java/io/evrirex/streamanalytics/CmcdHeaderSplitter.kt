/*
 * Splits on every comma, keeping empty pieces between adjacent commas.
 */
package io.evrirex.streamanalytics

internal object CmcdHeaderSplitter : (String) -> List<String> {
    override fun invoke(value: String): List<String> = value.split(",")
}
