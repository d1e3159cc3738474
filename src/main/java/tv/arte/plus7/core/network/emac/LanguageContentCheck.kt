/*
 * Checks whether a page has content in one language by sending the root request in that language.
 * It returns that language only when the request succeeds.
 */
package tv.arte.plus7.core.network.emac

import logging.AppLogger
import tv.arte.plus7.core.model.presentation.RequestParamValues

class LanguageContentCheck(
    private val source: EmacRemoteDataSource,
    private val requestParam: RequestParamValues.Lang,
    private val pageId: String,
    private val path: String,
) {
    suspend operator fun invoke(): RequestParamValues.Lang? = try {
        val response = source.api.fetchEsiRoot(
            requestParam.requestParam,
            source.getPlatformCode(),
            pageId,
            path,
            "",
            "",
            source.headers
        )
        // Only the HTTP status is checked and the body is ignored, so a 200 returns requestParam
        // and a 404 returns null.
        if (response.raw().isSuccessful) requestParam else null
    } catch (e: Exception) {
        AppLogger.logError(e, "Failed language content check in language=${requestParam.requestParam} for ID=$pageId")
        null
    }
}
