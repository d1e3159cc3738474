/*
 * Shows a collection zone as a header above a horizontal teaser slider, which MotionLayout expands
 * and collapses. bindZone or updateZone take a zone, build or resubmit the slider's TeaserAdapter
 * and set selectedIndex. updateHeader then turns selectedIndex into the episode label, the adapter
 * selection and a smooth scroll, and installs a CollectionTransitionListener that repeats that
 * scroll once the expand transition ends. showTeasers and refreshTeaser handle paging by appending
 * to the zone's ralsaNo list and resubmitting it. selectedIndex is shared with the listener: null
 * means no adapter list, and a negative value means no selection.
 */
package app.zone

import tv.arte.plus7.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.program.ProgramTeaser
import app.program.Zone
import logging.AppLogger
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import app.ralsano.ZoneAdapter
import app.ralsano.ZoneViewHolder
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.ui.extensions.lazyFindView
import tv.arte.plus7.mobile.presentation.playback.BasePlayerDetailsFragment
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter

/**
 * Collection zone with a header and a horizontal teaser slider that
 * expands and collapses through MotionLayout transitions.
 */
class CollectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : MotionLayout(context, attrs, defStyle), ZoneView, ZoneAdapter.ZoneCallbacks {
    /**
     * The zone last bound. Its ralsaNo list supplies the header's total count and receives pages
     * appended by showTeasers.
     */
    var zone: Zone? = null
    /**
     * The slider's adapter, read back from the RecyclerView after a ZoneViewHolder binds the zone.
     * It is null before the first bind.
     */
    var adapter: TeaserAdapter? = null
    /**
     * A copy of the zone's ralsaNo taken by updateZone. showTeasers appends to the zone's own
     * list, not to this copy.
     */
    var teasers: MutableList<ProgramTeaser>? = null
    /**
     * Receives teaser clicks and the expanded flag. While it is null, clicks do nothing.
     */
    var fragment: BasePlayerDetailsFragment? = null
    var longClickListener: TeaserContextMenuListener? = null
    private val programClickableHeader by lazyFindView<View>(R.id.programClickableHeader)
    private val collectionTitle by lazyFindView<TextView>(R.id.collectionTitle)
    private val chevron by lazyFindView<View>(R.id.chevron)
    private val collectionEpisodeNumber by lazyFindView<TextView>(R.id.collectionEpisodeNumber)
    private val slider by lazyFindView<RecyclerView>(R.id.slider)
    /**
     * Starts at 0, so the first teaser counts as selected until a bind sets another index.
     */
    var selectedIndex: Int? = 0
    private val programAccessibilityNextVideo: View
    /**
     * One scroller is reused for every programmatic scroll, including those started by
     * CollectionTransitionListener. Each use sets targetPosition first.
     */
    val smoothScroller: CollectionSmoothScroller

    init {
        AppLogger.debug("ViewLifeCycle: Constructor Init - ${CollectionView::class.java.simpleName}")
        // Must run before the findViewById below, because inflation adds the views it searches.
        // The lazy views resolve later, on first use.
        inflate(context, R.layout.zone_view_collection, this)
        programAccessibilityNextVideo = findViewById(R.id.programAccessibilityNextVideo)
        smoothScroller = CollectionSmoothScroller(context)
    }

    /**
     * Binds the zone's teasers, selects the teaser with [programId] and updates the header.
     */
    override fun bindZone(
        zone: Zone,
        headerTitle: String?,
        programId: String?,
        fragment: BasePlayerDetailsFragment?,
        longClickListener: TeaserContextMenuListener,
        scrollTo: Boolean,
        teaserCallback: TeaserDownloadBinder?
    ) {
        // These are stored before the empty check, so a hidden zone still keeps the latest
        // fragment and listener.
        this.fragment = fragment
        this.longClickListener = longClickListener
        val ralsaNo = zone.ralsaNo
        // With no teasers the whole zone is hidden and left unbound.
        if (ralsaNo.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        this.zone = zone

        /* Adapter/ Data setup */
        val vh = ZoneViewHolder(
            this, this,
            teaserLongClickListener = longClickListener,
            teaserListener = teaserCallback
        )
        vh.bindZone(zone)
        // The adapter is read from the slider after the holder binds the zone. indexOfFirst below
        // gives null when the adapter or its list is null. For example, a programId on the third
        // teaser gives 2, which is shown as "3 / n".
        adapter = slider.adapter as TeaserAdapter?

        // Index of the teaser with the given programId, -1 if none
        selectedIndex = adapter?.currentList?.indexOfFirst { it.programId == programId }

        /* Header/ Labels */
        updateHeader(headerTitle)

        // Starts the expand transition. When it completes, CollectionTransitionListener scrolls to
        // the selection again and marks the fragment expanded.
        if (scrollTo) {
            transitionToState(R.id.collapsedToExpanded)
        }
    }

    /**
     * Builds the title and episode label from selectedIndex and the zone's ralsaNo count, pushes
     * the selection into the adapter and scrolls to it when it is non-negative. It reads zone and
     * adapter, so callers set both before calling it.
     */
    fun updateHeader(headerTitle: String?) {
        val selectedIndexHeader = selectedIndex
        val teasersSize = zone?.ralsaNo?.size
        // A zone without ralsaNo counts as 0 teasers. With selectedIndex 1 and 8 teasers, the
        // label reads "2 / 8".
        val size = teasersSize ?: 0
        val s1 = formatEpisodeNumber(selectedIndexHeader, size)
        collectionTitle.text = headerTitle
        collectionEpisodeNumber.text = s1
        // A null selectedIndex leaves the adapter selection and the scroll untouched. A value of
        // -1 is still pushed to the adapter as its selectedPosition, but nothing scrolls.
        if (selectedIndex != null) {
            val i = selectedIndex!!
            val adapter = this.adapter
            adapter?.let {
                it.selectedPosition = i
                it.notifyDataSetChanged()
            }
            if (i >= 0) {
                // Scroll to the selected item
                smoothScroller.targetPosition = i
                val layoutManager = slider.layoutManager
                layoutManager?.startSmoothScroll(smoothScroller)
            }
        }
        // A fresh listener replaces the previous one on every call.
        super.setTransitionListener(CollectionTransitionListener(this))
        programClickableHeader.importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_YES
        // Title and episode label are joined with no separator into the header's spoken
        // description.
        programClickableHeader.contentDescription = headerTitle.orEmpty() + s1
        val am = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        if (am?.isTouchExplorationEnabled == true) {
            // With touch exploration on, the accessibility view is shown and the zone expands
            // immediately.
            programAccessibilityNextVideo.visibility = VISIBLE
            transitionToState(R.id.collapsedToExpanded)
        }
    }

    /**
     * Updates the zone, selects and scrolls to the teaser at [index] and
     * optionally highlights it.
     */
    fun updateZone(zone: Zone, index: Int, expand: Boolean, highlight: Boolean, teaserCallback: TeaserDownloadBinder?) {
        this.zone = zone
        teasers = zone.ralsaNo?.toMutableList()
        val currentAdapter = adapter
        // Without an adapter yet, a holder wired to a TeaserInteractionListener builds one, so
        // taps navigate through the fragment. Otherwise the existing adapter gets the zone,
        // flagged as having more pages when nextPage is not blank.
        if (currentAdapter == null) {
            ZoneViewHolder(
                this,
                teaserActionListener = TeaserInteractionListener(this),
                teaserLongClickListener = longClickListener,
                teaserListener = teaserCallback
            ).bindZone(zone)
            val sliderAdapter = slider.adapter
            adapter = sliderAdapter as? TeaserAdapter
        } else {
            val nextPage = zone.nextPage
            currentAdapter.setZoneAndSubmit(zone, !nextPage.isNullOrBlank())
        }
        // Only an index inside the adapter's items selects, scrolls and sets the highlight, to
        // that index or to -1. For example, index 2 with 5 items gives "3 / 5".
        if (index >= 0) {
            val teaserAdapter = adapter
            if (teaserAdapter != null && index < teaserAdapter.itemCount) {
                selectedIndex = index
                collectionEpisodeNumber.text = formatEpisodeNumber(index, teaserAdapter.itemCount)
                smoothScroller.targetPosition = index
                slider.layoutManager?.startSmoothScroll(smoothScroller)
                if (highlight) {
                    teaserAdapter.highlightedPosition = index
                    teaserAdapter.notifyDataSetChanged()
                } else if (!highlight) {
                    teaserAdapter.highlightedPosition = -1
                    teaserAdapter.notifyDataSetChanged()
                }
                teaserAdapter.selectedPosition = index
                teaserAdapter.notifyDataSetChanged()
            }
        } else if (highlight) {
            // A negative index with highlight set clears the selection, the highlight and the
            // episode label.
            val teaserAdapter = adapter
            if (teaserAdapter != null) {
                if (highlight) {
                    selectedIndex = -1
                    collectionEpisodeNumber.text = ""
                    teaserAdapter.selectedPosition = -1
                    teaserAdapter.highlightedPosition = -1
                    teaserAdapter.notifyDataSetChanged()
                } else {
                    teaserAdapter.highlightedPosition = -1
                    teaserAdapter.notifyDataSetChanged()
                }
            }
        }
        // selectedIndex ends as index in every case, even when it is out of range or negative, and
        // updateHeader then recomputes the label, selection and scroll from it. For example, index
        // 7 with 5 items skips the block above, yet the header reads "8 / n".
        selectedIndex = index
        updateHeader(zone.title)
        // Runs after updateHeader, so the listener installed there handles the completed
        // transition.
        if (expand) {
            transitionToState(R.id.collapsedToExpanded)
        }
    }

    override fun onAttachedToWindow() {
        // The collapsed scene is reloaded on every attach, before super runs.
        loadLayoutDescription(R.xml.constraints_collection_view_collapsed)
        super.onAttachedToWindow()
    }

    /**
     * i is a padding in pixels for the title's start and the chevron's end, and 0 selects the
     * dimen defaults. The slider is taken down and rebuilt so every teaser is measured and bound
     * again, then scrolled back to its old first position.
     */
    override fun applyPadding(i: Int) {
        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible, and
        // that value skips the scroll-back below.
        val bindingLayoutManagerDeprecated = slider.layoutManager
        val linearLayoutManager =
            if (bindingLayoutManagerDeprecated is LinearLayoutManager) bindingLayoutManagerDeprecated else null

        // First completely visible item, 0 without a LinearLayoutManager
        val previousPosition: Int = linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        // Force recalculation and binding of all teasers
        adapter?.let {
            it.itemLayoutType = null
            it.itemWidth = 0
            it.containerWidth = 0
        }
        // Adapter und LayoutManager toggle
        slider.setAdapter(null)
        // Detaching both and clearing the pool means no earlier item view is reused after the
        // rebuild.
        slider.setLayoutManager(null)
        // Clear Item Cache
        slider.recycledViewPool.clear()
        // Adapter und LayoutManager restore
        slider.setAdapter(adapter)
        // A manager that was not a LinearLayoutManager is restored here as null.
        slider.setLayoutManager(linearLayoutManager)

        // Explicitly notify the adapter to rebind all items
        adapter?.notifyDataSetChanged()

        // Scroll back to the previously first visible item
        if (previousPosition >= 0) {
            smoothScroller.targetPosition = previousPosition
            linearLayoutManager?.startSmoothScroll(smoothScroller)
        }
        // Start padding of the title, default when i is 0
        collectionTitle.setPadding(
            if (i == 0) collectionTitle.resources.getDimensionPixelOffset(
                R.dimen.collectionViewPadding
            ) else i,
            collectionTitle.paddingTop,
            collectionTitle.paddingRight,
            collectionTitle.paddingBottom
        )
        // End padding of the chevron, default when i is 0
        chevron.setPadding(
            chevron.paddingLeft,
            chevron.paddingTop,
            if (i == 0)
                chevron.resources.getDimensionPixelOffset(R.dimen.collectionViewChevronPadding)
            else
                i,
            chevron.paddingBottom
        )
    }

    override fun onZoneLoadMore(zone: Zone) {}

    override fun onZoneChanged(zone: Zone, i: Int) {}

    /**
     * Appends a loaded page to the zone's ralsaNo in place, resubmits it with the has-more flag
     * taken from nextPage, and recounts the label. For example, selection 0 after two pages of 10
     * reads "1 / 20".
     */
    override fun showTeasers(nextPage: String?, newTeasers: List<ProgramTeaser>) {
        val zone = zone
        zone?.let {
            it.nextPage = nextPage
            val existingTeasers = it.ralsaNo
            (existingTeasers as MutableList<ProgramTeaser>?)?.addAll(newTeasers)
            adapter?.setZoneAndSubmit(it, !nextPage.isNullOrBlank())
            collectionEpisodeNumber.text = formatEpisodeNumber(selectedIndex, existingTeasers?.size ?: 0)
        }
    }

    override fun refreshTeaser(id: String?) {
        // Matches id against the pending nextPage token. When both are null, as with no zone
        // bound, onNextPageLoaded still runs.
        if (zone?.nextPage == id) {
            adapter?.onNextPageLoaded()
        }
    }

    override fun onTeaserClicked(
        programId: String?,
        index: Int,
        isRestart: Boolean,
        ei: EmacDisplayOptions?,
        zt: ZoneTrackingData?,
        detailPlayStartTime: Int?
    ) {
        // The details fragment plays the program, as for its other zones; nothing happens without
        // a fragment.
        fragment?.onTeaserClicked(programId, index, isRestart, ei, zt, detailPlayStartTime)
    }

    override fun onClipClicked(programId: String?, ztd: ZoneTrackingData?) {}

    override val view: MotionLayout
        get() = this

    companion object {
        /**
         * Turns a 0-based index into a 1-based "position / size" label. A null or negative index
         * gives "", so (0, 12) gives "1 / 12" and (-1, 12) gives "".
         */
        fun formatEpisodeNumber(currentIndex: Int?, listSize: Int?): String {
            if ((currentIndex ?: -1) < 0) return ""
            return "${currentIndex?.plus(1)} / $listSize"
        }

        /**
         * Gives CollectionTransitionListener access to the private slider.
         */
        fun sliderOf(collectionView: CollectionView): RecyclerView {
            return collectionView.slider
        }
    }
}
