/*
 * Gives a deferred lookup that ignores its model and yields success with null.
 */
package tv.arte.plus7.core.ui.playback

import tv.arte.plus7.core.model.result.Result2

/**
 * Always yields an empty [Result2.Success].
 */
internal class DeferredEmptyLookup(
    private val model: PlayerViewModel,
) {
    /**
     * Makes no request, so it never fails.
     */
    suspend operator fun invoke() =
        Result2.Success(null)
}
