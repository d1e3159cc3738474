/*
 * Shows one guide zone as a vertical list, with the base layout's title and more button hidden.
 * The first showZone call builds the adapter and layout manager, and later calls hand the new zone
 * to the existing adapter. Every call then scrolls so the item at index day sits at the top.
 */
package tv.arte.plus7.mobile.presentation.tvguide.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import guide.BaseGuideLayout
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.mobile.presentation.teaser.RalsaNoAdapter
import tv.arte.plus7.presentation.teaser.TeaserActions
import tv.arte.plus7.presentation.teaser.TeaserListener
import tv.arte.plus7.core.model.teaser.TeaserElementType
import tv.arte.plus7.viewmodel.ZoneItem

class GuidesListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseGuideLayout(context, attrs, defStyleAttr) {

    init {
        super.initView(context)
        title.visibility = View.GONE
        moreButton.visibility = View.GONE
    }

    /**
     * Reuse adapter in [recyclerList] (swap data) instead of recreating it if already created.
     */
    fun showZone(zone: ZoneItem, day: Int, teaserElementType: TeaserElementType?, language: RequestParamValues.Lang, teaserActions: TeaserActions?, teaserListener : TeaserListener?) {
        // The first call sets both the adapter and the layout manager. The else branch casts the
        // existing adapter to RalsaNoAdapter, so it relies on this being the only adapter ever set
        // on recyclerList.
        if (recyclerList.adapter == null) {
            recyclerList.adapter = RalsaNoAdapter(zone, teaserActions = teaserActions, teaserElementType = teaserElementType, lang = language, navigationHelper = navigationHelper, isInMoosComp= true, teaserListener = teaserListener)
            recyclerList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        } else {
            (recyclerList.adapter as RalsaNoAdapter).updateZone(zone, false)
        }
        (recyclerList.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(day, 0)
    }
}
