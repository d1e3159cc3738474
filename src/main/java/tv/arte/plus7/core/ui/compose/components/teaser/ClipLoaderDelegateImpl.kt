/*
 * Fetches a player config for a clip id in the user's current language, choosing the repository
 * call by clip type. Failures are logged with the type and id and turned into null, so callers see
 * either the config or null.
 */
package tv.arte.plus7.core.ui.compose.components.teaser

import logging.AppLogger
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.preferences.LanguagePreferences
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate.ClipType

internal class ClipLoaderDelegateImpl(
    private val playerRepository: PlayerRepository,
    private val languagePreferences: LanguagePreferences,
) : ClipLoaderDelegate {

    override suspend fun getClipConfig(
        clipId: String,
        type: ClipType,
    ): PlayerVideoResult? {
        // Resolved on every call, so a language change applies to the next request.
        val languageCode = languagePreferences.getLanguage().requestParam
        val result = when(type) {
            ClipType.SHORTS -> playerRepository.getShortsConfig(
                language = languageCode,
                programId = clipId,
            )
            // CLIP and TEASER share this call and differ only in the third argument, true here and
            // false for TEASER.
            ClipType.CLIP -> playerRepository.getTrailerClipVideoConfig(
                languageCode,
                clipId,
                true,
            )
            ClipType.TEASER -> playerRepository.getTrailerClipVideoConfig(
                languageCode,
                clipId,
                false,
            )
        }
        return when(result) {
            is Result2.Error -> {
                AppLogger.logError(
                    throwable = Failure.toException(result.failure),
                    message = "Failed to get config for clipType = $type and clipId = $clipId",
                )
                null
            }
            is Result2.Success -> result.data
        }
    }
}
