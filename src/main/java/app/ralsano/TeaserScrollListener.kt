/*
 * Tracks a zone's horizontal teaser scrolling and asks for the next page once the row's end is
 * visible. Each scroll stores a visible position in the Zone's index. Only when nextPage is
 * non-empty and the template is square, horizontal or play-next, but neither slider nor vertical,
 * does it check whether the last item is showing. If it is, it calls the holder's
 * zoneActionListener with the page and zone details.
 */
package app.ralsano

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.program.Zone
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacDisplayOptions

class TeaserScrollListener(val holder: ZoneViewHolder, val recyclerView: RecyclerView, val state: Zone) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val zoneViewHolder: ZoneViewHolder = holder
        // Uses the constructor's recyclerView, not the parameter. The cast throws
        // ClassCastException if its layout manager is not a LinearLayoutManager.
        val linearLayoutManager: LinearLayoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        val zone: Zone = state
        // Scrolling left stores the first visible position and scrolling right the last. With dx of 0, such as a
        // purely vertical scroll, zone.index stays as it was.
        val lastVisiblePosition = if (dx < 0) {
            linearLayoutManager.findFirstVisibleItemPosition()
        } else {
            if (dx > 0) {
                linearLayoutManager.findLastVisibleItemPosition()
            } else {
                zone.index
            }
        }
        zone.index = lastVisiblePosition
        val nextPage2: String? = zone.nextPage
        if (nextPage2 != null && nextPage2.isNotEmpty()) {
            val displayOptions: EmacDisplayOptions? = zone.displayOptions
            val template: EmacDisplayOptionTemplate? = displayOptions?.template
            if (template == null || !template.isSlider) {
                if (template == null || !template.isVertical) {
                    if ((template != null && template.isSquare) || (template != null && template.isHorizontal) || displayOptions?.template == EmacDisplayOptionTemplate.TABLEVIEW_PLAY_NEXT) {
                        // With 10 items and positions 7 to 9 visible, 10 - (9 - 7 + 1) is 7, which
                        // equals the first position, so the check holds. It holds exactly when the
                        // last visible position is itemCount - 1.
                        val itemCount: Int? = this.recyclerView.layoutManager?.itemCount
                        val firstPosition = (this.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        val lastPosition = (this.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        // The last page of visible items has been reached
                        if (itemCount != null && firstPosition == itemCount - (lastPosition - firstPosition + 1)) {
                            val listener = zoneViewHolder.zoneActionListener
                            if (listener != null) {
                                val nextPage: String = zone.nextPage ?: ""
                                val bindingAdapterPosition: Int = zoneViewHolder.bindingAdapterPosition
                                // Throws NullPointerException if zoneTrackingData is null once
                                // this point is reached.
                                val teaserTracking = zone.zoneTrackingData!!
                                val teasers = zone.ralsaNo
                                val size: Int? = teasers?.size
                                // Passes null as the size when ralsaNo is null.
                                listener.onTeaserClicked(nextPage, bindingAdapterPosition, zone.useSquareTeaser, zone.displayOptions, teaserTracking, size)
                            }
                        }
                    }
                }
            }
        }
    }


}
