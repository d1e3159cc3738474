/*
 * Holds two playback helpers. One picks a teaser from a guide zone by time. The other builds the
 * player's load control, with fixed buffer durations when the application is an enabled Playable
 * and library defaults otherwise.
 */
package tv.arte.plus7.core.ui.playback

import android.content.Context
import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator
import app.playback3.Playable
import util.date.DateUtils2
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacTeaser
import kotlin.math.min

object PlaybackUtils {
    fun findGuideTeaser(emacRoot: EmacRoot, time: Long): EmacTeaser? {
        val zone = emacRoot.zones.find { it.displayOptions?.template == EmacDisplayOptionTemplate.TABLEVIEW_GUIDE }
        var closestIndex = 0
        var closestStart = 0L
        zone?.let {
            var index = 0
            // Keeps the index of the teaser with the earliest start among those whose end is after
            // time, and skips entries that are not EmacTeaser. For example, with time 25, A
            // (10–20) and B (20–30): A has ended, so B is kept.
            while (index < (zone.content?.data?.size ?: 0)) {
                val teaserCast = zone.content?.data?.get(index) as? EmacTeaser
                val start = DateUtils2.parseIsoMillis(teaserCast?.availability?.start)
                if (teaserCast != null &&
                    (closestStart == 0L || closestStart > start)) {
                    val stop = DateUtils2.parseIsoMillis(teaserCast.availability?.end)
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
}

fun createLoadControl(context: Context): DefaultLoadControl =
    when {
        (context.applicationContext as? Playable)?.isEnabled == true -> {
            // Evaluates to 10000, so the minimum and maximum buffer are both 10 s, with 2.5 s
            // needed to start and 5 s after a rebuffer.
            val maxAsMilliSeconds = min(25000, 10000)
            // the builder checks the same bounds: each duration at least the one it must cover
            DefaultLoadControl.Builder()
                .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                .setBufferDurationsMs(10000, maxAsMilliSeconds, 2500, 5000)
                .setTargetBufferBytes(C.LENGTH_UNSET)
                .build()
        }

        else -> DefaultLoadControl()
    }
