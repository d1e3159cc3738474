package tv.arte.plus7.mobile.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.appendClassName
import logging.AppLogger
import app.program.Zone
import tv.arte.plus7.core.ui.extensions.lazyFindView
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.core.ui.teaserview.TeaserActionListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.base.SpacingItemDecoration
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter

/**
 * Horizontal slider of chapter teasers with an optional divider.
 */
class ChapterSliderLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    // View Hierarchy

    private val divider by lazyFindView<View>(R.id.chapter_slider_divider)
    private val slider by lazyFindView<RecyclerView>(R.id.chapter_slider)

    private var adapter: TeaserAdapter? = null

    init {
        AppLogger.verbose(
            ChapterSliderLayout::class.java.appendClassName("ViewLifeCycle: Constructor Init - "),
        )
        // The layout must be inflated before slider is first read, because lazyFindView looks it
        // up inside this view.
        inflate(context, R.layout.layout_chapter_slider, this)
        slider.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Index -1 appends the spacing after any decorations already added.
        slider.addItemDecoration(SpacingItemDecoration.Factory.create(slider.resources), -1)
    }

    // Public API

    fun bind(zone: Zone?, listener: TeaserActionListener?, binder: TeaserDownloadBinder?) {
        // Only the first call creates the adapter. Later calls just submit the new zone, so a
        // listener or binder passed later is ignored.
        // A program without a chapter zone has nothing to show.
        if (zone == null) return
        if (adapter == null) {
            adapter = TeaserAdapter(zone, listener, itemListener = null, teaserActionListener = binder)
            slider.adapter = adapter
        } else {
            adapter!!.setZoneAndSubmit(zone, false)
        }
    }

    /**
     * Update the visibility of the views.
     *
     * @param visibility true if the slider is to be shown.
     * @param isDivisionNeeded true if the divider is to be hidden.
     * @param isRalsaNoDestroyed true if the teaser list is to be destroyed on update.
     */
    fun updateVisibility(visibility: Boolean, isDivisionNeeded: Boolean, isRalsaNoDestroyed: Boolean) {
        slider.setVisibleOrGone(visibility)
        divider.setVisibleOrGone(visibility && !isDivisionNeeded)

        // -1 means no selected teaser, so there is nothing to scroll to.
        if (visibility && !isRalsaNoDestroyed) {
            val selectedPosition = adapter?.selectedPosition?.takeUnless { it == -1 }

            // Scroll the slider to the selected teaser instead of leaving it at the first position.
            if (selectedPosition != null) {
                (slider.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(selectedPosition, 50)
            }
        }

        // Runs after the scroll step. With both adapters cleared, the next bind builds a fresh
        // adapter.
        if (isRalsaNoDestroyed) {
            adapter = null
            slider.adapter = null
        }
    }

    fun selectChapter(selectedZoneIndex: Int, isScrollToEnabled: Boolean) {
        // A hidden slider keeps its old selection.
        if (slider.visibility == View.VISIBLE) {
            adapter?.apply {
                // A repeated index causes no redraw and no scroll.
                if (selectedZoneIndex != -1 && selectedZoneIndex != selectedPosition) {
                    selectedPosition = selectedZoneIndex
                    notifyDataSetChanged()
                    if (isScrollToEnabled) {
                        (slider.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(selectedPosition, 50)
                    }
                } else if (selectedZoneIndex == -1 && selectedPosition != -1) {
                    selectedPosition = -1
                    notifyDataSetChanged()
                }
            }
        }
    }
}
