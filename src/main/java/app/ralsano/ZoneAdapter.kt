/*
 * Shows a vertical list of zones, each drawn by a holder picked from its display template,
 * followed by a title row and a grid of single teasers once that grid has items. setZones loads
 * the zones, and appendTeasers and resetZoneLoading change them. Those two update the zone model
 * and, when the zone's row is on screen, push the change to that row's nested TeaserAdapter
 * through the RecyclerView stored on attach. Teaser width is shared state: onCreateViewHolder and
 * ZoneLayoutListener compute cachedWidth and contentWidth, and binding applies cachedWidth to each
 * grid teaser.
 */
package app.ralsano

import tracking.ZoneTrackingData
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.program.ProgramTeaser
import app.program.Zone
import app.settings2.TeaserWidths
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import logging.AppLogger
import tv.arte.plus7.R
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import tv.arte.plus7.mobile.presentation.base.SpacingItemDecoration
import tv.arte.plus7.mobile.presentation.compose.teaser.shorts.ShortsZoneContent
import tv.arte.plus7.mobile.presentation.compose.theme.ArteMobileTheme
import tv.arte.plus7.mobile.presentation.compose.teaser.shorts.ShortsViewHolder
import tv.arte.plus7.mobile.presentation.home.HomeFragment
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter
import tv.arte.plus7.mobile.presentation.teaser.TeaserProgressViewHolder
import tv.arte.plus7.mobile.presentation.teaser.TeaserThemeCheck
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile
import tv.arte.plus7.mobile.presentation.teaser.IgnoreHomeFragmentEvent

/**
 * playerLoader must be non-null whenever any zone uses the shorts template, because the shorts
 * holder is created with playerLoader!!. teaserClipListener defaults to HomeFragmentNoOpAction()
 * and is handed to every generic zone holder.
 */
class ZoneAdapter(
    private val teaserCallbacks: ZoneCallbacks,
    private val teaserListener: TeaserDownloadBinder,
    private val teaserLongClickListener: TeaserContextMenuListener,
    private val playerLoader: (suspend(String) -> PlayerVideoResult)? = null,
    private val teaserClipListener: (HomeFragment.DataChangeListener) -> Unit = HomeFragmentNoOpAction(),
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Zones occupy adapter positions 0 until zones.size, in order, and getItemViewType and
     * onBindViewHolder index this list directly by position.
     */
    val zones = mutableListOf<Zone>()
    /**
     * Teasers shown after the zones and the title row. Position p maps to index p - zones.size -
     * 1, so with 3 zones position 4 reads gridTeasers[0].
     */
    private val gridTeasers = mutableListOf<ProgramTeaser>()

    /**
     * Fixed at true, so whenever getItemCount includes the extra row, the row at position
     * zones.size is the title row.
     */
    val showLoadingFooter = true
    val title = ""
    /**
     * Width in pixels applied to each grid teaser on bind; it stays null until onCreateViewHolder
     * or ZoneLayoutListener computes it.
     */
    var cachedWidth: Int? = null
    /**
     * Second value returned by TeaserWidths.getTeaserWidth. onCreateViewHolder compares it with
     * the parent's measured width to decide whether to compute the width again.
     */
    var contentWidth =  0
    /**
     * Null until the first grid teaser holder is created, then LANDSCAPE. ZoneLayoutListener
     * recomputes widths only when this is set.
     */
    var layoutType: TeaserLayoutType? = null
    /**
     * Set on attach and cleared on detach. While it is null, resetZoneLoading and appendTeasers
     * update only the zone model.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Replaces all zones and rebinds every row; grid teasers are left as they are.
     */
    fun setZones(newZones: List<Zone>) {
        zones.clear()
        zones.addAll(newZones)
        notifyDataSetChanged()
    }

    /**
     * Marks the zone as having no further page and tells its on-screen TeaserAdapter that the load
     * has ended. Unlike appendTeasers, the index is not range-checked, so an index at or above
     * zones.size throws IndexOutOfBoundsException.
     */
    fun resetZoneLoading(categoryNumber: Int) {
        val zone = zones[categoryNumber]
        zone.nextPage = ""
        val vh2 = recyclerView?.findViewHolderForAdapterPosition(categoryNumber)
        if (vh2 is ZoneViewHolder) {
            vh2.recyclerView.adapter.let {
                if (it is TeaserAdapter) {
                    it.onNextPageLoaded()
                }
            }
        }
    }

    /**
     * Appends a page of teasers to the zone at categoryNumber and records the token for the page
     * after it; category numbers at or above zones.size are ignored.
     */
    fun appendTeasers(nextPage: String?, categoryNumber: Int, newTeasers: List<ProgramTeaser>) {
        if (categoryNumber < zones.size) {
            val vh2 = recyclerView?.findViewHolderForAdapterPosition(categoryNumber)
            if (vh2 is ZoneViewHolder) {
                val zone = zones[categoryNumber]
                // A null token is stored as "" here, so the submit below passes false for more
                // pages. For example, a token "abc" passes true.
                zone.nextPage = nextPage ?: ""
                // New teasers go after the existing ones. A zone whose ralsaNo is null stays
                // unchanged.
                (zone.ralsaNo as MutableList<ProgramTeaser>?)?.addAll(zone.ralsaNo?.size ?: 0, newTeasers)
                vh2.recyclerView.adapter.let {
                    if (it is TeaserAdapter) {
                        it.setZoneAndSubmit(zone, zone.nextPage.isNullOrEmpty().not())
                    }
                }
            }
            else {
                (zones[categoryNumber].ralsaNo as MutableList<ProgramTeaser>?)?.addAll(zones[categoryNumber].ralsaNo?.size ?: 0,newTeasers)
                // Off screen the token is stored unchanged, null included. No holder is touched,
                // so the zone model alone carries the change.
                zones[categoryNumber].nextPage = nextPage
            }
        }
    }

    /**
     * Both text templates share one view type and shorts get their own. Every other zone uses its
     * template's ordinal, or 0 when the template is missing; an ordinal is never negative, so it
     * cannot clash with the negative constants. After the zones come the title row at zones.size
     * and then the grid teasers.
     */
    override fun getItemViewType(position: Int): Int {
        val count = itemCount
        val isZone = position < zones.size
        return when {
            isZone && zones[position].displayOptions?.template == EmacDisplayOptionTemplate.TEXT_FIXED -> VIEW_TYPE_TEXT_ZONE
            isZone && zones[position].displayOptions?.template == EmacDisplayOptionTemplate.TEXT_LINEAR -> VIEW_TYPE_TEXT_ZONE
            isZone && zones[position].displayOptions?.template == EmacDisplayOptionTemplate.HORIZONTAL_SHORTS -> VIEW_TYPE_SHORTS
            isZone -> zones[position].displayOptions?.template?.ordinal ?: 0
            position == zones.size && showLoadingFooter -> VIEW_TYPE_TITLE
            position > zones.size || !showLoadingFooter -> VIEW_TYPE_TEASER
            else ->
                throw java.lang.IllegalStateException(
                    "no viewtype available! position=$position, itemCount=${itemCount}, zoneSize=${zones.size}, gridSize=${gridTeasers.size}, showLoadingIndicatorFooter=false"
                )
        }
    }

    /**
     * Example: 3 zones and 5 grid teasers give 9 rows, with 0 to 2 as zones, 3 as the title and 4
     * to 8 as teasers. With no grid teasers the title row is left out and the count equals
     * zones.size.
     */
    override fun getItemCount(): Int {
        val extra = if (showLoadingFooter && gridTeasers.isNotEmpty()) 1 else 0
        return zones.size + gridTeasers.size + extra
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder = when (viewType) {
            VIEW_TYPE_SHORTS -> {
                // Throws NullPointerException when playerLoader was not supplied.
                ShortsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_teaser_shorts_main, parent, false) as ComposeView, playerLoader!!, teaserLongClickListener, teaserListener, teaserCallbacks)
            }
            VIEW_TYPE_TEXT_ZONE -> {
                TeaserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.zone_recycler_view_fixed_text, parent, false), teaserListener)
            }
            VIEW_TYPE_TEASER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.teaser_list_item, parent, false)
                val tmpContentWidth = parent.measuredWidth

                // The width is computed for the first grid teaser holder, when layoutType is not
                // yet LANDSCAPE, or when the parent now measures a different non-zero width.
                // Otherwise 0 leaves the inflated width alone here, and onBindViewHolder applies
                // cachedWidth instead.
                val wantedWidth = if (layoutType != TeaserLayoutType.LANDSCAPE || (contentWidth != tmpContentWidth && tmpContentWidth != 0)) {
                    val pair = TeaserWidths.getTeaserWidth(view.context, TeaserLayoutType.LANDSCAPE, tmpContentWidth)
                    cachedWidth = pair.first
                    contentWidth = pair.second
                    pair.first
                } else {
                    0
                }
                if (wantedWidth != 0) {
                    view.layoutParams.width = wantedWidth
                    // From here on, later holders skip the computation unless the parent width
                    // changes.
                    layoutType = TeaserLayoutType.LANDSCAPE
                }
                TeaserProgressViewHolder(view)
            }
            VIEW_TYPE_TITLE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.zone_title_item, parent, false)
                TitleViewHolder(view).also {
                    it.titleView = view
                }
            }
            VIEW_TYPE_SPACER -> { //Spacer
                val view = LayoutInflater.from(parent.context).inflate(R.layout.zone_spacer_item, parent, false)
                // Spacer rows fill the parent's width and size their height to their content.
                view.layoutParams = view.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                SpacerViewHolder(view)
            }
            else -> {
                // Any non-negative view type, which is a zone template ordinal, gets the generic
                // zone holder.
                ZoneViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.zone_item, parent, false),
                    teaserCallbacks,
                    teaserLongClickListener = teaserLongClickListener,
                    teaserListener = teaserListener,
                    teaserClipListener = teaserClipListener
                )
            }
        }
        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stored so that resetZoneLoading and appendTeasers can find the holder at a zone's
        // position.
        this.recyclerView = recyclerView
        // The listener recomputes teaser widths once the list has a real width.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(ZoneLayoutListener(recyclerView, this))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val viewType = getItemViewType(position)) {
            VIEW_TYPE_SHORTS -> {
                val holder = holder as ShortsViewHolder
                val zone = zones[position]
                (holder.itemView as ComposeView).setContent {
                    ArteMobileTheme { ShortsZoneContent(zone, holder)() }
                }
            }
            VIEW_TYPE_TEXT_ZONE -> {
                val holder = holder as TeaserViewHolder
                val zone = zones[position]
                // Hidden zones collapse and skip all of the layout setup below.
                if (zone.isHideZone) {
                    holder.setExpanded(false)
                    return
                }
                holder.setExpanded(true)
                // TEXT_FIXED wraps items into centered rows without the image; TEXT_LINEAR scrolls
                // them in one horizontal line with the image shown.
                val verticalLayout = zone.displayOptions?.template == EmacDisplayOptionTemplate.TEXT_FIXED
                val recyclerView = holder.recyclerView

                recyclerView.isFocusable = false

                val layoutManager = if (verticalLayout) {
                    FlexboxLayoutManager(holder.itemView.context).apply {
                        flexDirection = FlexDirection.ROW
                        justifyContent = JustifyContent.CENTER
                    }
                } else {
                    LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                }

                // The layout manager is replaced on every bind, since a recycled holder may last
                // have shown the other text template.
                recyclerView.layoutManager = layoutManager

                val imageView = holder.imageView
                if (verticalLayout) {
                    imageView.gone() // image not shown in "text column layout"

                    // margin left and right applied on the whole recycler view
                    (recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        val margin = holder.itemView.resources.getDimensionPixelSize(R.dimen.content_margin_base)
                        setMargins(margin, topMargin, margin, bottomMargin)
                        recyclerView.layoutParams = this
                    }

                    recyclerView.setPadding(0, 0, 0, 0)
                } else {
                    recyclerView.setPadding(holder.itemView.resources.getDimensionPixelSize(R.dimen.content_margin_half), 0, 0, 0)
                    imageView.visible()
                }

                val resources = holder.itemView.resources
                val spacingVertical = holder.itemView.resources.getDimensionPixelSize(R.dimen.rail_margin)
                val spacingHorizontal = resources.getDimensionPixelOffset(R.dimen.content_margin_forth)

                val spaceItemDecoration = SpacingItemDecoration(spacingHorizontal, spacingVertical, false, false)

                // Holders are recycled, so without this check each bind would stack another
                // spacing decoration and widen the gaps.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(spaceItemDecoration, -1)
                }

                // An existing RalsaNoAdapter is reused with the new zone instead of being
                // replaced on every bind.
                recyclerView.adapter.let {
                    if (it is TeaserAdapter) {
                        it.setZone(zone) { TeaserThemeCheck(0).invoke() }
                    }
                    else {
                        recyclerView.adapter = TeaserAdapter(zone, holder.teaserBinder, null, null, null, teaserActionListener = holder.teaserListener)
                    }
                }


            }
            VIEW_TYPE_TEASER -> {

                AppLogger.debug("SINGLE TEASER RETURNED")

                // Applied to the row so it uses the latest width from onCreateViewHolder or
                // ZoneLayoutListener; when cachedWidth is null the inflated width stays.
                cachedWidth?.also { holder.itemView.layoutParams.width = it }

                val holder = holder as TeaserProgressViewHolder

                // With 3 zones, position 4 gives index 0, because position 3 is the title row.
                val theTeaser = gridTeasers[if (showLoadingFooter) position - zones.size - 1 else position]

                (holder.itemView as TeaserViewImplMobile).bindTeaser(theTeaser, null, null, teaserLongClickListener, null, null, false, teaserListener, IgnoreHomeFragmentEvent())

                // The same teaser is bound both to the item view above and to the holder.
                holder.bindTeaser(gridTeasers[if (showLoadingFooter) position - zones.size - 1 else position])
            }
            VIEW_TYPE_TITLE -> {
                AppLogger.debug("TEASER TITLE RETURNED")
                val holder = holder as TitleViewHolder

                // The text is set only when title is non-empty; otherwise the layout's own text
                // stays.
                if (title.isNotEmpty()) {
                    (holder.titleView.findViewById<View>(R.id.title) as TextView).text = title
                }
            }
            else -> if (viewType >= 0) {
                val resourceId = holder.itemView.findViewById<TextView>(R.id.detail_all_button)
                val zone = zones[position]
                // The button shows only for VERTICAL_LANDSCAPE zones that still have a next page
                // token. For every other zone it is hidden and not focusable.
                val shouldShow = zone.displayOptions?.template == EmacDisplayOptionTemplate.VERTICAL_LANDSCAPE && zone.nextPage.isNullOrEmpty().not()
                // Uses the title of the zone's link when it has one, and the teasers_all string
                // otherwise.
                val buttonText = zones[position].link?.takeIf { it.title != null }?.title ?: resourceId.context.getString(
                    R.string.teasers_all)
                resourceId.text = buttonText
                resourceId.visibility = if (shouldShow) View.VISIBLE else View.GONE
                resourceId.isFocusable = shouldShow
                // Set on each bind so a recycled row asks for more of the zone it now shows.
                resourceId.setOnClickListener { teaserCallbacks.onZoneLoadMore(zone) }
                val zoneHolder = holder as ZoneViewHolder
                zoneHolder.bindZone(zones[position])
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After this, lookups in resetZoneLoading and appendTeasers find no holder.
        this.recyclerView = null
    }

    class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            val spacing = 0
        }
    }

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Assigned in onCreateViewHolder right after construction; reading it before that throws.
         */
        lateinit var titleView: View
    }

    /**
     * Waits for the first layout pass with a positive width, then removes itself, so it acts at
     * most once per registration. If that width differs from cachedWidth and a grid teaser holder
     * has set layoutType, widths are recomputed for the new width and every row is rebound. With
     * layoutType still null, nothing changes.
     */
    class ZoneLayoutListener(private val view: RecyclerView, private val adapter: ZoneAdapter) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.width > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (adapter.cachedWidth == null || adapter.cachedWidth != view.width) {
                    adapter.layoutType?.let { layoutType ->
                        val pair = TeaserWidths.getTeaserWidth(view.context, layoutType, view.width)
                        adapter.cachedWidth = pair.first
                        adapter.contentWidth = pair.second
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * onZoneLoadMore is called from the see-all button in onBindViewHolder. The whole object is
     * handed to the zone and shorts holders.
     */
    interface ZoneCallbacks {
        fun onZoneLoadMore(zone: Zone)
        fun onZoneChanged(zone: Zone, position: Int)
        fun onTeaserClicked(id: String?, position: Int, autoPlay: Boolean = false, displayOptions: EmacDisplayOptions?, trackingData: ZoneTrackingData?, zoneIndex: Int? = null)
        fun onClipClicked(id: String?, trackingData: ZoneTrackingData?)
    }

    companion object {
        // view types; zones otherwise use the ordinal of their template
        private const val VIEW_TYPE_TEASER = -1
        private const val VIEW_TYPE_TITLE = -2
        private const val VIEW_TYPE_SPACER = -3
        private const val VIEW_TYPE_TEXT_ZONE = -4
        private const val VIEW_TYPE_SHORTS = -5

        /**
         * Returns true only for event or top-teaser zones whose first teaser has a non-empty
         * clipId. An empty or null ralsaNo gives false.
         */
        fun isTopTeaserWithClip(zone: Zone): Boolean {
            // A missing display option or template counts as neither kind, so the result is false.
            return if ((zone.displayOptions?.template?.isEvent ?: false) || (zone.displayOptions?.template?.isTopTeaser ?: false)) {
                val teaser = zone.ralsaNo?.firstOrNull()
                (!teaser?.clipId.isNullOrEmpty())
            } else {
                false
            }
        }
    }
}
