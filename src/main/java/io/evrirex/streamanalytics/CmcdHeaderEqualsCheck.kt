/*
 * Predicate that is true when the string contains an equals sign.
 */
package io.evrirex.streamanalytics

internal object CmcdHeaderEqualsCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.contains("=")
}
