/*
 * Fetches a program's player video configuration in the currently selected language, logging any
 * repository failure and returning null in place of the error.
 */
package tv.arte.plus7.mobile.presentation.compose.teaser.shorts

import logging.Logger
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.result.ErrorDetail
import tv.arte.plus7.core.model.result.FetchResult
import tv.arte.plus7.core.preferences.LanguagePreferences

class ClipLoaderDelegateImpl(
    private val playerRepository: PlayerRepository,
    private val languagePreferences: LanguagePreferences,
) {
    suspend fun getShortsVideoConfig(programId: String): PlayerVideoResult? {
        val currentLanguage = languagePreferences.currentLanguage()
        // The language is read again on every call, so a language change takes effect on the next
        // fetch.
        return when (val result = playerRepository.fetchPlayerVideo(currentLanguage.requestParam, programId)) {
            is FetchResult.Failure -> {
                // The error detail ends up only in this log entry, and the caller receives just
                // null.
                Logger.error(ErrorDetail.toDetail(result.error), "Failed to getTrailerClipConfig for programId = $programId")
                null
            }
            is FetchResult.Success -> result.data
        }
    }
}
