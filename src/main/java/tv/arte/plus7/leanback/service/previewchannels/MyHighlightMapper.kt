package tv.arte.plus7.leanback.service.previewchannels

import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.util.EmacKindUtils

/**
 * The programs of the highlights preview channel: every element of the page's zones that is not
 * live, each once, in the order of the page.
 */
class MyHighlightMapper(private val root: EmacRoot) : Iterable<MyHighlightMapper.Highlight> {

    class Highlight(
        val imageUrl: String,
        val title: String?,
        val subtitle: String?,
        val kind: String?,
        val videoId: String?,
        val durationInMillis: Int?,
        val startTime: Long?,
        val endTime: Long?,
    )

    override fun iterator(): Iterator<Highlight> = root.zones
        .flatMap { it.content?.data.orEmpty() }
        .filterNot { it.isLiveElement }
        .distinctBy { it.programId ?: it.id }
        .map {
            Highlight(
                it.imageUrl,
                it.title,
                it.subtitle,
                EmacKindUtils.Kind.VOD.code,
                it.programId ?: it.id,
                it.duration?.takeIf { seconds -> seconds > 0 }?.let { seconds -> seconds * 1000 },
                it.availability?.start.toEpochMillis(),
                it.availability?.end.toEpochMillis(),
            )
        }
        .iterator()
}
