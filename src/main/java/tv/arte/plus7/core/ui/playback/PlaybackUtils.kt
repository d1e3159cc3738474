package tv.arte.plus7.core.ui.playback

import android.content.Context
import androidx.media3.exoplayer.i
import buffer.BufferAllocator
import date.DateUtils
import tv.arte.plus7.core.common.application.ArteApplication
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacTeaser
import kotlin.math.min

/**
 * Picks the teaser with the earliest start whose end is still after time; returns null without a
 * TABLEVIEW_GUIDE zone.
 */
fun findGuideTeaser(emacRoot: EmacRoot, time: Long): EmacTeaser? {
    val zone = emacRoot.zones.find { it.displayOptions?.template == EmacDisplayOptionTemplate.TABLEVIEW_GUIDE }
    var closestIndex = 0
    var closestStart = 0L
    zone?.let {
        var index = 0
        while (index < (zone.content?.data?.size ?: 0)) {
            // Entries that are not EmacTeaser are skipped; the fallback is null if the first entry
            // is not one.
            val teaserCast = zone.content?.data?.get(index) as? EmacTeaser
            val start = DateUtils.parseMillis(teaserCast?.availability?.start)
            if (teaserCast != null &&
                (closestStart == 0L || closestStart > start)) {
                val stop = DateUtils.parseMillis(teaserCast.availability?.end)
                if (stop > time) {
                    closestIndex = index
                    closestStart = start
                }
            }
            index++
        }
        // Falls back to the first element when no teaser is still running
        return zone.content?.data?.getOrNull(closestIndex) as? EmacTeaser
    }
    return null
}

fun createLoadControl(context: Context): i =
    when {
        (context.applicationContext as ArteApplication).isEnabled -> {
            // min(25000, 10000) is always 10000, so the maximum equals the 10000 passed as
            // minimum.
            val maxAsMilliSeconds = min(25000, 10000)
            val allocator = BufferAllocator()
            i.j("bufferForPlaybackMs", 2500, 0, "0")
            i.j("bufferForPlaybackAfterRebufferMs", 5000, 0, "0")
            i.j("minBufferMs", 10000, 2500, "bufferForPlaybackMs")
            i.j("minBufferMs", 10000, 5000, "bufferForPlaybackAfterRebufferMs")
            i.j("maxBufferMs", maxAsMilliSeconds, 10000, "minBufferMs")
            i(allocator, 10000, maxAsMilliSeconds, -1)
        }

        else -> i()
    }
