/*
 * Loads the shorts player configuration for a program, requesting it in the language stored in the
 * preferences. On success it returns the data; on error it logs the extracted exception and
 * returns null.
 */
package tv.arte.plus7.core.ui.compose.components.teaser

import logging.AppLogger
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.preferences.LanguagePreferences

class ShortsClipLoaderDelegateImpl(
    private val playerRepository: PlayerRepository,
    private val languagePreferences: LanguagePreferences,
) {
    suspend fun getShortsVideoConfig(programId: String): PlayerVideoResult? =
        playerRepository.getShortsConfig(
            language = languagePreferences.getLanguage().requestParam,
            programId = programId,
        ).let { result ->
            when (result) {
                is Result2.Error -> {
                    AppLogger.logger.logError(
                        throwable = Failure.ExceptionExtractor.extractException(result.failure),
                        message = "Failed to getTrailerClipConfig for programId = $programId",
                    )
                    // Callers get null instead of a failure, so they must handle a missing config.
                    null
                }

                is Result2.Success -> result.data
            }
        }
}
