/*
 * Requests a video config from playerRepository for the current zone, always marked as an external
 * zone.
 */
package tv.arte.plus7.leanback.presentation.player

import kotlin.jvm.internal.Ref

/**
 * The program id is extra.element when non-null, else itValue. The extra is "LIVE" unless
 * hasExtraLive(). vodLivePair is itValue only for VOD requests.
 */
private suspend fun PlayerContainerPresenterTv.loadVideoConfigAndPlaylistDeferredList(
    extra: Ref.ObjectRef<String?>,
    itValue: String
) = playerRepository.getVideoConfig(
    zone = zoneFlow.value,
    programId = extra.element ?: itValue,
    extra = if (hasExtraLive()) extra.element else "LIVE",
    vodLivePair = if (isVodRequest()) itValue else null,
    externalZone = true
)
