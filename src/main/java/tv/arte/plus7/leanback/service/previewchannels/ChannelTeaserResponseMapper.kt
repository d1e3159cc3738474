package tv.arte.plus7.leanback.service.previewchannels

import java.time.OffsetDateTime
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.common.StickerType
import tv.arte.plus7.core.model.util.EmacKindUtils

/**
 * The programs of the "currently on TV" preview channel: every live element of the page's zones,
 * each once.
 */
class ChannelTeaserResponseMapper(private val root: EmacRoot) : Iterable<ChannelTeaserResponseMapper.ChannelTeaser> {

    class ChannelTeaser(
        val imageUrl: String,
        val title: String?,
        val subtitle: String?,
        val kind: String?,
        val programId: String?,
        val durationInMillis: Int?,
        val startTime: Long?,
        val endTime: Long?,
    )

    override fun iterator(): Iterator<ChannelTeaser> = root.zones
        .flatMap { it.content?.data.orEmpty() }
        .filter { it.isLiveElement }
        .distinctBy { it.programId ?: it.id }
        .map {
            ChannelTeaser(
                it.imageUrl,
                it.title,
                it.subtitle,
                EmacKindUtils.Kind.LIVE.code,
                it.programId ?: it.id,
                it.duration?.takeIf { seconds -> seconds > 0 }?.let { seconds -> seconds * 1000 },
                it.availability?.start.toEpochMillis(),
                it.availability?.end.toEpochMillis(),
            )
        }
        .iterator()
}

/** An ISO date of the content API in milliseconds, or null when absent or unreadable. */
internal fun String?.toEpochMillis(): Long? =
    this?.let { runCatching { OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull() }

internal val EmacDataElement.isLiveElement: Boolean
    get() = EmacKindUtils.isLiveKind(kind?.code) || stickers?.any { it.code == StickerType.TV_LIVE } == true
