/*
 * Matches errors at or above ERROR in the ErrorSeverities ordering.
 */
package io.evrirex.streamanalytics

internal object SessionDataSevereErrorFilter : (Error) -> Boolean {
    override fun invoke(error: Error): Boolean {
        return error.errorSeverity >= ErrorSeverities.ERROR
    }
}
