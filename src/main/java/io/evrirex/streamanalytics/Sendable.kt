/*
 * Wraps a value with a mutable flag that starts false and records whether it was sent.
 */
package io.evrirex.streamanalytics

internal data class Sendable<T>(val data: T) {
    var sent: Boolean = false
}
