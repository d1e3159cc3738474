package tv.arte.plus7.presentation.playback

import tv.arte.plus7.api.player.PlayerVideoResult
import tv.arte.plus7.api.result.ApiResult

/**
 * Post-process an age-restricted success result. If the age-restriction error is present
 * and the user now appears to be age-confirmed (statusToken has changed after user refresh),
 * retry playback info fetch to fetch the unlocked video. Otherwise return the original result.
 */
internal suspend fun PlayerViewModel.loadVideoConfigAndPlaylistResult(
    result: PlayerVideoResult,
    programId: String
): ApiResult<PlayerVideoResult> {
    // The token is read before refreshUser so that a change caused by the refresh can be detected
    // afterwards.
    val currentStatusToken = userStatusManager.getStatusToken()
    val isAgeRestricted = result.playerConfig.attributes.playerError?.isAgeRestrictionError() == true
    if (!isAgeRestricted || !userStatusManager.hasConfirmedAge(false)) {
        return ApiResult.Success(result)
    }

    // A refresh was already attempted for this token, so the restricted result is returned instead
    // of refreshing again on every load.
    if (currentStatusToken != null && pendingUrl == currentStatusToken) {
        return ApiResult.Success(result)
    }

    pendingUrl = currentStatusToken
    myArteRepository.refreshUser()

    // The video is fetched again only if the refresh changed the token. Otherwise the
    // still-restricted result is returned.
    return if (userStatusManager.getStatusToken() != pendingUrl) {
        fetchPlayerVideoResult(programId)
    } else {
        ApiResult.Success(result)
    }
}
