/*
 * Passes an incoming Failure through unchanged, wrapped in an Error outcome of type Nothing.
 */
package tv.arte.plus7.leanback.service.livetvinput

import outcome.Failure
import outcome.Outcome

internal object UpsertChannelFailureMapper : (Failure) -> Outcome<Failure, Nothing> {
    override fun invoke(failure: Failure): Outcome<Failure, Nothing> = Outcome.Error(failure)
}
