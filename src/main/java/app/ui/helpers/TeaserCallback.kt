/*
 * Runs one of three callback bodies, chosen by the kind code, and casts first and second to the
 * objects that branch needs. Kind 0 marks the first home source ready and runs the combiner. Kind
 * 1 opens the context menu for a short's original teaser. Any other kind builds a paging zone view
 * model. Only that last branch returns a real value; the others return Unit.
 */
package app.ui.helpers

import app.program.Zone
import app.teaser.TeaserUiModel
import app.zone2.ZoneData
import kotlin.jvm.internal.Ref
import logging.AppLogger
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.mobile.presentation.compose.teaser.shorts.ShortsViewHolder
import tv.arte.plus7.mobile.presentation.compose.zone.pagerzone.HorizontalPagingZoneViewModel

class TeaserCallback(private val kind: Int,
                     private val first: Any?,
                     private val second: Any?): (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val data1Ready = first as Ref.BooleanRef
                val data2CombinerAction = second as HomeLiveDataCombiner
                data1Ready.element = true
                data2CombinerAction()
            }
            1 -> {
                val data = value as TeaserUiModel
                val zone = first as Zone
                val programId = data.programId
                // Looks up the zone's own teaser by programId. A null ralsaNo or no match gives
                // null.
                val originalTeaserData = zone.ralsaNo?.find { programId == it.programId }
                // A missing teaser is logged and recorded, and no menu is shown.
                if (originalTeaserData == null) {
                    val e = RuntimeException("Failed to retrieve original teaser for programId: $programId")
                    AppLogger.logException(e)
                    CrashHandler.recordException(e)
                } else {
                    val viewHolder = second as ShortsViewHolder
                    // The menu gets the zone's own teaser rather than the UI model, and it is
                    // anchored at the item's root view.
                    viewHolder.longClickListener.showContextMenu(originalTeaserData, viewHolder.itemView.rootView)
                }
            }
            else -> {
                val factory = value as HorizontalPagingZoneViewModel.HorizontalPagingZoneViewModelFactory
                val zoneData = first as ZoneData.HorizontalPagingZoneData
                val stats = second as Stats
                // The zone's loadId becomes the initial page, and its content URL becomes the
                // esiUrl.
                return factory.createViewModel(esiUrl = zoneData.contentUrl,
                    zoneSource = zoneData.zoneTrackingData,
                    stats = stats,
                    itemType = zoneData.itemType,
                    initialPage = zoneData.loadId)
            }
        }
        return Unit
    }
}
