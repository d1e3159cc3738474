/*
 * Clears the shared success flag whenever a Failure arrives, whatever its kind.
 */
package tv.arte.plus7.leanback.service.livetvinput

import kotlin.jvm.internal.Ref
import outcome.Failure

internal class RemoveChannelFailureCallback(private val success: Ref.BooleanRef) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        success.element = false
    }
}
