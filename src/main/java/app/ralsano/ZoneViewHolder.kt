/*
 * Binds one Zone into a row that holds a header (title, subtitle and chevrons) and a teaser
 * slider. The holder is reused, so each bind restyles the whole row. bindZone takes one path: hide
 * or show the row, header text and click targets, padding and margins by theme and template, then
 * background and text colours. After that it sets the slider's layout manager, decorations,
 * adapter, snapping, scroll listener and auto-scroll. Fields such as scrollListener, dataObserver,
 * savedLayoutParams and scrollHelper carry state from one bind to the next, so listeners are
 * swapped rather than stacked, and setItemVisible collapses a hidden zone to zero size and
 * restores its saved size later.
 */
package app.ralsano

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.program.Zone
import app.settings.AutoScroller
import app.settings.CenteringScrollListener
import app.settings.ScrollToPositionRunnable
import app.zone.ChevronClickListener
import androidx.core.content.ContextCompat
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacZoneTheme
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.core.ui.teaserview.TeaserActionListener
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.base.SpacingItemDecoration
import tv.arte.plus7.mobile.presentation.home.HomeFragment
import tv.arte.plus7.mobile.presentation.home.adapter.TeaserSliderLayoutManager
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter
import tv.arte.plus7.mobile.presentation.teaser.TeaserThemeCheck
import ui.teaser.TeaserLayoutAdapter

/**
 * The optional listeners are passed on to the TeaserAdapter it builds or to the header's click
 * listeners. A null zoneActionListener leaves the title unclickable.
 */
class ZoneViewHolder(
    itemView: View,
    val zoneActionListener: ZoneAdapter.ZoneCallbacks? = null,
    private val teaserActionListener: TeaserActionListener? = null,
    private val teaserLongClickListener: TeaserContextMenuListener?,
    private val teaserListener: TeaserDownloadBinder?,
    private val teaserClipListener: (HomeFragment.DataChangeListener) -> Unit = HomeFragmentNoOpAction(),
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The slider keeps its adapter across binds, so a TeaserAdapter that is already set is reused
     * rather than replaced.
     */
    val recyclerView: RecyclerView = itemView.findViewById(R.id.ralsaNo)
    /**
     * One snap helper per holder; each bind attaches or detaches it according to
     * zone.sliderShouldSnap.
     */
    private val snapHelper = LinearSnapHelper()
    /**
     * The listener added by the last bind, kept so the next bind can remove it before adding its
     * own.
     */
    private var scrollListener: TeaserScrollListener? = null
    /**
     * The row's size and margins from before it was collapsed; setItemVisible restores them when
     * the zone is shown again.
     */
    private var savedLayoutParams: ViewGroup.MarginLayoutParams? = null
    /**
     * The observer registered on the current TeaserAdapter; it is unregistered before a new one is
     * added.
     */
    private var dataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Holds the auto-scroll target, its pending task and its centering listener, so switching
     * sliders or turning auto-scroll off can undo all three.
     */
    private val scrollHelper = AutoScroller()

    /**
     * The header views are nullable, so for a layout without them every header step is skipped by
     * the safe calls.
     */
    private val sliderContainer: LinearLayout? = itemView.findViewById(R.id.teaser_slider_container)
    private val titleTextView: TextView? = itemView.findViewById(R.id.headerTitle)
    private val subtitleTextView: TextView? = itemView.findViewById(R.id.sliderSubtitle)
    private val chevronView: ImageView? = itemView.findViewById(R.id.chevron)
    private val chevronView2: ImageView? = itemView.findViewById(R.id.chevron_2)
    /**
     * Each colour is resolved once, on first use. The theme step compares them with the title's
     * current colour to tell a default colour from a custom one.
     */
    private val whiteTextColor: Lazy<Int> = lazy { ContextCompat.getColor(itemView.context, tv.arte.plus7.core.R.color.title_color_white) }
    private val darkTextColor: Lazy<Int> = lazy { ContextCompat.getColor(itemView.context, tv.arte.plus7.core.R.color.title_color_dark) }
    private val whiteBackgroundColor: Lazy<Int> = lazy { ContextCompat.getColor(itemView.context, tv.arte.plus7.core.R.color.white) }
    private val darkBackgroundColor: Lazy<Int> = lazy { ContextCompat.getColor(itemView.context, tv.arte.plus7.core.R.color.black_main) }

    /**
     * Each property set here is set for every case, because a recycled holder still carries the
     * previous zone's state.
     */
    fun bindZone(zone: Zone) {
        // A hidden zone is collapsed and stops here, and the rest of the row keeps what the last
        // bind left.
        if (zone.isHideZone) {
            setItemVisible(false)
            return
        } else {
            setItemVisible(true)
        }
        // hasTitleKey needs both the display option and a non-blank title. isGroupedZoneKey is
        // true when there is no grouped-zones name, so the header shows when a title is wanted or
        // the zone has a grouped name.
        val hasTitleKey = zone.displayOptions?.showZoneTitle == true && !zone.title.isNullOrBlank()
        val isGroupedZoneKey = zone.groupedZonesName.isNullOrBlank()
        // The subtitle starts hidden; it is shown again only when the header is shown and the
        // subtitle is non-empty.
        subtitleTextView?.gone()
        sliderContainer?.setVisibleOrGone(hasTitleKey || !isGroupedZoneKey)
        // Accessibility goes back to defaults here; only a headerless square slider overrides it
        // below.
        itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        itemView.contentDescription = null

        if (hasTitleKey || !isGroupedZoneKey) {
            titleTextView?.apply {
                setText(zone.title)
                // A titleColor of 0 means no colour resource, so the dark default is used; the
                // theme step may still swap it for white.
                if (zone.titleColor != 0) {
                    setTextColor(ContextCompat.getColor(itemView.context, zone.titleColor))
                } else {
                    setTextColor(darkTextColor.value)
                }
                background = null
                // Clearing the listener in the other case stops a recycled title from calling back
                // with an older zone.
                if (zoneActionListener != null && zone.titleClickable) {
                    setOnClickListener(TitleClickListener(this@ZoneViewHolder, zone))
                } else {
                    setOnClickListener(null)
                }
            }
            subtitleTextView?.apply {
                if (!zone.subtitle.isNullOrEmpty()) {
                    visible()
                    text = zone.subtitle
                    // The slider container gets extra bottom padding to leave room for the
                    // subtitle under the title.
                    val verticalPadding = itemView.resources.getDimensionPixelOffset(R.dimen.bottom_padding_subtitle)
                    sliderContainer?.setPadding(sliderContainer.paddingLeft, sliderContainer.paddingTop, sliderContainer.paddingRight, verticalPadding)
                } else {
                    gone()
                }
            }
        } else if (zone.displayOptions?.template == EmacDisplayOptionTemplate.SLIDER_SQUARE) {
            // With no header, a square slider row is read by accessibility services as one element
            // labelled with the zone title.
            itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            itemView.contentDescription = zone.title
        }
        // The row's params are cast directly, while the slider container uses a safe cast, so a
        // container without ConstraintLayout params skips its margin changes.
        val itemContainerLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        val sliderContainerLayoutParams = sliderContainer?.layoutParams as? ConstraintLayout.LayoutParams
        // Three spacing cases. A white theme gets bottom padding and a top margin on the slider
        // container. Horizontal portrait and all other zones get no bottom padding and no top
        // margin, and differ only in the dimension used for the row's bottom margin.
        if (zone.displayOptions?.theme?.shouldUseWhiteTheme() == true) {
            itemView.setPadding(
                    itemView.paddingLeft,
                    itemView.paddingTop,
                    itemView.paddingRight,
                    itemView.resources.getDimensionPixelOffset(R.dimen.bottom_padding_white_theme)
            )
            itemContainerLayoutParams.bottomMargin = itemView.resources.getDimensionPixelOffset(R.dimen.margin_zone_container)
            sliderContainerLayoutParams?.topMargin = itemView.resources.getDimensionPixelOffset(R.dimen.margin_slider_container)
        } else if (zone.displayOptions?.template == EmacDisplayOptionTemplate.HORIZONTAL_PORTRAIT) {
            itemView.setPadding(
                    itemView.paddingLeft,
                    itemView.paddingTop,
                    itemView.paddingRight,
                    0
            )
            itemContainerLayoutParams.bottomMargin = itemView.resources.getDimensionPixelOffset(R.dimen.margin_zone_container)
            sliderContainerLayoutParams?.topMargin = 0
        } else {
            itemView.setPadding(
                    itemView.paddingLeft,
                    itemView.paddingTop,
                    itemView.paddingRight,
                    0
            )
            itemContainerLayoutParams.bottomMargin = itemView.resources.getDimensionPixelOffset(R.dimen.margin_zone_container_empty_header)
            sliderContainerLayoutParams?.topMargin = 0
        }
        // A clickable title shows the chevron, so the end margin reserves room for it; otherwise
        // there is no end margin.
        sliderContainerLayoutParams?.marginEnd = if (zone.titleClickable) {
            itemView.resources.getDimensionPixelOffset(R.dimen.margin_for_chevron)
        } else {
            0
        }
        // The params are assigned back so the changed margins are applied in the next layout pass.
        itemView.layoutParams = itemContainerLayoutParams
        sliderContainer?.layoutParams = sliderContainerLayoutParams

        // A title still showing the opposite theme's default colour is switched, and a custom
        // titleColor is left as set. For example, a white-themed zone whose title was just given
        // the dark default turns white.
        val darkTextColorValue = darkTextColor.value
        val whiteTextColorValue = whiteTextColor.value
        if (zone.displayOptions?.theme?.shouldUseWhiteTheme() == true) {
            itemView.setBackgroundColor(whiteBackgroundColor.value)
            subtitleTextView?.apply {
                setTextColor(whiteTextColorValue)
            }
            titleTextView?.apply {
                if (currentTextColor == darkTextColorValue) {
                    setTextColor(whiteTextColorValue)
                }
            }
        } else {
            itemView.setBackgroundColor(darkBackgroundColor.value)
            subtitleTextView?.apply {
                setTextColor(darkTextColorValue)
            }
            titleTextView?.apply {
                if (currentTextColor == whiteTextColorValue) {
                    setTextColor(darkTextColorValue)
                }
            }
        }
        // hasGroupedZoneBtnKey is false only when the zone has both a grouped name and at least
        // one grouped zone; only then does the secondary chevron replace the primary one.
        val hasGroupedZoneBtnKey = zone.groupedZonesName.isNullOrBlank() || zone.groupedZones.isEmpty()
        if (!hasGroupedZoneBtnKey) {
            chevronView2?.apply {
                visible()
                setOnClickListener(SecondaryChevronClickListener(itemLabel = this@ZoneViewHolder, zone = zone))
            }
            chevronView?.gone()
        } else if (zone.displayOptions?.showZoneTitle == true) {
            chevronView?.apply {
                setVisibleOrGone(zone.titleClickable)
                setOnClickListener(ChevronClickListener(listener = this@ZoneViewHolder, zone = zone))
            }
            chevronView2?.gone()
        } else {
            chevronView2?.gone()
        }

        // The row shows when it has teasers or when its theme asks for an empty zone to be shown.
        itemView.setVisibleOrGone(!zone.ralsaNo.isNullOrEmpty() || zone.displayOptions?.theme == EmacZoneTheme.SHOWEMPTYZONE)
        if (!zone.ralsaNo.isNullOrEmpty()) {
            recyclerView.apply {
                // The slider itself takes no focus.
                isFocusable = false
                val teaserView = this
                // Vertical templates lay teasers out in a grid whose span count comes from
                // resources; all other templates use a single horizontal row.
                layoutManager = if (zone.displayOptions?.template?.isVertical == true) {
                    GridLayoutManager(itemView.context, teaserView.resources.getInteger(R.integer.grid_teaser_span_portrait))
                } else {
                    LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                }
                // Any template other than top-teaser or event gets a spacing decoration only when
                // the slider has none yet, so rebinding does not add spacing twice.
                val verticalItemMargin = SpacingItemDecoration.Factory.create(itemView.resources)
                if (zone.displayOptions?.template?.isTopTeaser == true) {
                    removeItemDecoration(verticalItemMargin)
                } else if (zone.displayOptions?.template?.isEvent == true) {
                    removeItemDecoration(verticalItemMargin)
                } else if (itemDecorationCount == 0) {
                    addItemDecoration(verticalItemMargin)
                }
                // An existing TeaserAdapter is reused and given the new zone. Its data observer is
                // replaced by one for the new zone, so it is never registered twice.
                if (adapter is TeaserAdapter) {
                    dataObserver?.let { (adapter as TeaserAdapter).unregisterAdapterDataObserver(it) }
                    dataObserver = ZoneDataObserver(this@ZoneViewHolder, zone).also { (adapter as TeaserAdapter).registerAdapterDataObserver(it) }
                    (adapter as TeaserAdapter).setZone(zone) { TeaserThemeCheck(0).invoke() }
                } else {
                    // On the first bind of this slider the adapter is built with the holder's
                    // listeners, and its observer is kept in dataObserver for later removal.
                    adapter = TeaserAdapter(
                        zone,
                        teaserActionListener,
                        itemListener = teaserLongClickListener,
                        teaserActionListener = teaserListener,
                        teaserClipListener = teaserClipListener
                    ).apply {
                        registerAdapterDataObserver(ZoneDataObserver(this@ZoneViewHolder, zone).also { dataObserver = it })
                    }
                }
                // Jumps to zone.index without animating.
                scrollToPosition(zone.index)
            }
        } else if (zone.displayOptions?.theme == EmacZoneTheme.SHOWEMPTYZONE) {
            val teaserView = recyclerView
            teaserView.apply {
                // An empty zone gets a horizontal slider with spacing and a placeholder adapter.
                // Each branch below also clears the title click and hides the primary chevron.
                layoutManager = TeaserSliderLayoutManager(context, RecyclerView.HORIZONTAL)
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration.Factory.create(resources))
                }
                // Placeholder slider for an empty zone, chosen by the zone's empty-state kind
                when (zone.authenticatedContentId.ordinal) {
                    // Ordinal 0 or 2 uses the tinted horizontal placeholder, 3 uses the untinted
                    // vertical one, and any other value passes 0 as the background resource.
                    0, 2 -> {
                        adapter = TeaserLayoutAdapter(backgroundRes = R.drawable.item_placeholder_end_marketing_horizontal, tinted = true)
                        clearTitleAction()
                    }
                    3 -> {
                        adapter = TeaserLayoutAdapter(backgroundRes = R.drawable.item_placeholder_end_marketing_vertical, tinted = false)
                        clearTitleAction()
                    }
                    else -> {
                        adapter = TeaserLayoutAdapter(backgroundRes = 0, tinted = false)
                        clearTitleAction()
                    }
                }
            }
        }
        snapHelper.apply {
            // A SnapHelper throws if the RecyclerView already has a different fling listener, so
            // it is attached only when none is set; without snapping it is detached.
            if (zone.sliderShouldSnap && recyclerView.onFlingListener == null) {
                attachToRecyclerView(recyclerView)
            } else if (!zone.sliderShouldSnap) {
                attachToRecyclerView(null)
            }
        }
        // The previous listener is removed before a new one is made, so scrollListener always
        // holds the listener for the current zone.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        // Each listener is built with this zone, so scrolling reports against the zone that is
        // bound now.
        scrollListener = TeaserScrollListener(this@ZoneViewHolder, recyclerView, zone).also { scrollListener ->
            recyclerView.addOnScrollListener(scrollListener)
        }
        if (zone.sliderShouldAutoScroll) {
            // Auto-scroll is rebuilt only when the target slider changes. The old slider's pending
            // task and centering listener are removed first, so it stops scrolling.
            if (scrollHelper.recyclerView != recyclerView) {
                scrollHelper.recyclerView?.let { recyclerView ->
                    recyclerView.removeCallbacks(scrollHelper.task)
                    scrollHelper.adapter?.also { adapter -> recyclerView.removeOnScrollListener(adapter) }
                }
                // The target is recorded even when accessibility skips the setup, so later binds
                // on the same slider do not try again.
                scrollHelper.recyclerView = recyclerView
                // Do not bind autoscroll for user with enabled accessibility
                val context = recyclerView.context
                val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
                if (manager?.isTouchExplorationEnabled != true) {
                    // The task and the centering listener are stored on scrollHelper so the
                    // teardown branches can remove them later.
                    scrollHelper.task = ScrollToPositionRunnable(recyclerView, context, scrollHelper)
                    val centeringListener = CenteringScrollListener(scrollHelper)
                    recyclerView.addOnScrollListener(centeringListener)
                    scrollHelper.adapter = centeringListener
                    scrollHelper.scheduleAutoScroll()
                }
            }
        } else {
            // Turning auto-scroll off cancels the pending task and removes the centering listener.
            // The target is then cleared, so a later auto-scroll zone sets everything up again.
            scrollHelper.recyclerView?.also { recyclerView ->
                recyclerView.removeCallbacks(scrollHelper.task)
                scrollHelper.adapter?.also { adapter -> recyclerView.removeOnScrollListener(adapter) }
            }
            scrollHelper.recyclerView = null
        }
    }

    /**
     * Used by the empty-zone placeholders. It expects the layout to contain chevronView.
     */
    fun clearTitleAction() {
        titleTextView?.setOnClickListener(null)
        chevronView!!.gone()
    }

    /**
     * The current size and margins are saved unless the row is already collapsed to height 0, so
     * collapsing twice does not overwrite the real size with zeros. For example, a 300 px row is
     * saved, collapsed to 0x0 with no margins, and restored to 300 px when shown.
     */
    fun setItemVisible(showItem: Boolean) {
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        if (layoutParams.height != ZERO_DIMEN_HEIGHT) {
            savedLayoutParams = ViewGroup.MarginLayoutParams(layoutParams)
        }
        if (!showItem) {
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(ZERO_DIMEN_HEIGHT, ZERO_DIMEN_HEIGHT, ZERO_DIMEN_HEIGHT, ZERO_DIMEN_HEIGHT)
                width = ZERO_DIMEN_HEIGHT
                height = ZERO_DIMEN_HEIGHT
            }
        } else {
            // Showing a row with nothing saved leaves its params as they are.
            savedLayoutParams?.let { params ->
                itemView.layoutParams = (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = params.width
                    height = params.height
                    setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
                }
            }
        }
        // Visibility is set after the size, so a hidden row is both gone and zero-sized.
        itemView.setVisibleOrGone(showItem)
    }

    companion object {
        /**
         * Used for the collapsed width, height and margins alike.
         */
        private const val ZERO_DIMEN_HEIGHT = 0
    }
}
