/*
 * Wraps an optional clip loader as a callable object; with no loader, invoking it returns null
 * without fetching anything.
 */
package tv.arte.plus7.mobile.presentation.compose.teaser.shorts

import tv.arte.plus7.core.model.player.PlayerVideoResult

internal class ShortsTeaserClipLoaderLambda(
    private val clipLoader: ShortsClipLoaderDelegate?,
) {
    suspend operator fun invoke(programId: String): PlayerVideoResult? = clipLoader?.getShortsVideoConfig(programId)
}
