/*
 * Feeds a RecyclerView with a zone's program teasers, choosing a layout and view holder from each
 * teaser's layout type and binding the teaser into the matching view. The constructor submits the
 * zone's teasers. submitTeasers, setZone and setZoneAndSubmit replace the list through
 * buildAndSubmitList, which appends a single LoadMoreTeaser when paging applies; onNextPageLoaded
 * strips that item again. The zone's template also changes the item count: top teasers collapse to
 * one item, and sliders repeat their teasers with positions wrapped back by modulo. Item widths
 * are computed from the container width on attach, on global layout width changes and in
 * onCreateViewHolder, and shared through itemWidth, containerWidth and itemLayoutType.
 */
package tv.arte.plus7.mobile.presentation.teaser

import app.emac2.EmacLabel
import app.image.BitmapConsumer
import app.image.loadWhenMeasured
import app.navigation.ItemTransitionListener
import program.LoadMoreTeaser
import app.program.ProgramTeaser
import app.program.Zone
import app.settings2.TeaserWidths
import tv.arte.plus7.R
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.teaser.TeaserElementType
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.core.ui.teaserview.DownloadStatusListener
import tv.arte.plus7.core.ui.teaserview.TeaserActionListener
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import tv.arte.plus7.core.ui.teaserview.TeaserUtils
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosActivity
import tv.arte.plus7.mobile.presentation.arteclub.offline.OfflineVideosFragment
import tv.arte.plus7.mobile.presentation.home.HomeFragment
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

/**
 * The optional listeners and collaborators are passed straight through to the bound teaser views.
 * spanCount above 1 stretches one item kind to fill its column, and skipPaging turns off the
 * load-more item whatever the zone says. TeaserUtils' diff callback lets ListAdapter work out item
 * changes between submitted lists.
 */
class TeaserAdapter(
    private var zone: Zone,
    private val viewListener: TeaserActionListener? = null,
    private val offlineFragment: OfflineVideosFragment? = null,
    private val itemListener: TeaserContextMenuListener?,
    private val downloadManager: ArteVideoDownloadManager? = null,
    private val actionListener: DownloadStatusListener? = null,
    private val spanCount: Int = -1,
    var showSelection: Boolean = false,
    private val listType: TeaserElementType = TeaserElementType.UNKNOWN,
    private val language: RequestParamValues.Lang = RequestParamValues.Lang.UNKNOWN,
    private val listener: ItemTransitionListener? = null,
    private val skipPaging: Boolean = false,
    private val teaserActionListener: TeaserDownloadBinder? = null,
    private val teaserClipListener: ((HomeFragment.DataChangeListener) -> Unit)? = {}
) : ListAdapter<ProgramTeaser, RecyclerView.ViewHolder>(TeaserUtils.TeaserDiffCallback()) {

    // Set while attached to a RecyclerView and cleared on detach, so it is null before the first
    // attach and after detach.
    var recyclerView: RecyclerView? = null
    // Layout type that last received itemWidth in onCreateViewHolder. updateItemWidth computes
    // widths only once this is set, and only progress items of this type get itemWidth on bind.
    var itemLayoutType: TeaserLayoutType? = null
    // Computed item width in pixels. 0 means none has been computed yet, in which case
    // onCreateViewHolder keeps the inflated width.
    var itemWidth: Int = 0
    // Container width that itemWidth was computed for, as reported by TeaserWidths. A differing
    // measured width triggers a recomputation.
    var containerWidth: Int = 0
    // Becomes true once a subheader titled with the catchup_special string is bound, and from then
    // on title rows get the prefix line; nothing in this class sets it back to false.
    private var subheaderShown: Boolean = false
    // Kept so that onDetachedFromRecyclerView can remove the same instance that
    // onAttachedToRecyclerView registered.
    private var layoutListener: TeaserAdapterLayoutListener? = null
    private val onLoadMoreAction: () -> Unit = {}

    // Main-dispatcher scope for list submissions. launch dispatches the block, so a submission
    // runs after the calling method has returned, not inline.
    private val scope = CoroutineScope(Dispatchers.Main)
    // Position shown as selected on progress items during non-selection binds; -1 matches no
    // position.
    var selectedPosition: Int = -1
    // Position whose teaser is marked downloadable and has its genre sticker hidden; -1 matches
    // none.
    var downloadablePosition: Int = -1
    // The item shown as the current one (e.g. the episode playing); -1 marks none.
    var highlightedPosition: Int = -1
    // Combined with the template and skipPaging in isPagingEnabled to decide whether the load-more
    // item is appended.
    private var hasNextPage: Boolean = false

    // One LoadMoreTeaser instance is reused for every list that needs it, and onNextPageLoaded
    // removes such items by type. This lazy delegate does no locking.
    private val loadMoreTeaser by lazy(LazyThreadSafetyMode.NONE) {
        LoadMoreTeaser()
    }

    // The first submission runs directly in the constructor, unlike later updates, which go
    // through the coroutine scope.
    init {

        val nextPage = zone.nextPage
        // A null or empty nextPage leaves paging off from the start.
        hasNextPage = !nextPage.isNullOrEmpty()

        // A zone without teasers gives an empty list. The load-more item is never appended to an
        // empty list, so an empty zone shows no items at all.
        val ralsaNo = zone.ralsaNo?.toMutableList() ?: mutableListOf()
        if (isPagingEnabled() && ralsaNo.isNotEmpty()) {
            // Example: three teasers with paging enabled submit four items, the last one being
            // loadMoreTeaser.
            submitList(ralsaNo + loadMoreTeaser)
        } else {
            submitList(ralsaNo)
        }
    }

    // Takes the caller's paging flag instead of reading the zone's nextPage. The zone is left
    // unchanged, so template-based counts and slider wrapping still follow the current zone.
    fun submitTeasers(ralsaNo: List<ProgramTeaser>, hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
        buildAndSubmitList(ralsaNo) {}
    }

    // Shared by every later list update. It copies the teasers (null gives an empty list), appends
    // the load-more item when paging is on and the list is non-empty, and submits inside the main
    // scope. callback runs only after ListAdapter has committed the list, so by then currentList
    // reflects it.
    private fun buildAndSubmitList(ralsaNo: List<ProgramTeaser>?, callback: () -> Unit) {
        scope.launch {
            val list = ralsaNo?.toMutableList() ?: mutableListOf()
            // isPagingEnabled is evaluated when the coroutine runs, so it sees the hasNextPage and
            // zone that the caller set just before the launch.
            val newList = if (isPagingEnabled() && list.isNotEmpty()) list + loadMoreTeaser else list
            submitList(newList) { callback() }
        }
    }

    // Returns the raw recycler width, which the layout listener stores to skip repeated calls. A
    // width of 0 or less, before layout, does nothing. A new width is computed only when the
    // container width differs and itemLayoutType is known. Every positive width still rebinds all
    // items through notifyDataSetChanged, so views already bound pick up the current itemWidth.
    fun updateItemWidth(recyclerView: RecyclerView): Int {
        val containerWidth = recyclerView.width
        if (containerWidth > 0) {
            if (this.containerWidth != containerWidth) {
                itemLayoutType?.let {
                    val width = TeaserWidths.getTeaserWidth(recyclerView.context, it, containerWidth)
                    itemWidth = width.first
                    // Stores the container width that TeaserWidths reports, which can differ from
                    // the raw recycler width. When it differs, the next call with the same raw
                    // width recomputes again.
                    this.containerWidth = width.second
                }
            }
            notifyDataSetChanged()
        }
        return containerWidth
    }

    // Calls updateItemWidth only when the recycler's width is positive and differs from the width
    // last handled. Because updateItemWidth rebinds everything and so causes another layout pass,
    // this guard stops relayouts without a width change from looping back into a full rebind.
    class TeaserAdapterLayoutListener(
        private val recyclerView: RecyclerView,
        private val adapter: TeaserAdapter
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Raw width last returned by updateItemWidth. It starts at 0, so the first positive width
         * after registration is always handled, even though attach already computed widths once.
         */
        private var lastWidth = 0

        override fun onGlobalLayout() {
            val width = recyclerView.width
            if (width <= 0 || lastWidth == width) {
                return
            }
            lastWidth = adapter.updateItemWidth(recyclerView)
        }
    }

    // Swaps in a new zone, takes paging from its nextPage and submits its teasers; callback runs
    // once the new list is committed.
    fun setZone(zone: Zone, callback: () -> Unit) {
        this.zone = zone
        val nextPage = zone.nextPage
        hasNextPage = !nextPage.isNullOrEmpty()
        buildAndSubmitList(zone.ralsaNo, callback)
    }

    // The count includes any load-more item. Example: a top-teaser template with five items
    // reports 1, a slider with five reports 5 × 2 + 1 = 11, and a single item reports 1 under any
    // template. Slider positions beyond the list are wrapped back by modulo in getItemViewType and
    // onBindViewHolder.
    override fun getItemCount(): Int {
        return if (zone.displayOptions?.template?.isTopTeaser == true && super.getItemCount() > 1) {
            1
        } else if (zone.displayOptions?.template?.isSlider == true && super.getItemCount() > 1) {
            (super.getItemCount() * 2) + 1
        } else {
            super.getItemCount()
        }
    }

    // View types are TeaserLayoutType ordinals. For sliders the position wraps by the zone's
    // teaser count, so position 7 with five teasers reads item 2. A wrapped position that is not
    // below itemCount falls back to the TOPTEASER ordinal.
    override fun getItemViewType(position: Int): Int {
        val newPosition = when {
            zone.displayOptions?.template?.isSlider == true -> {
                zone.ralsaNo?.let { position % it.size } ?: position
            }
            else -> position
        }
        return if (newPosition < itemCount) {
            getItem(newPosition).layoutType.ordinal
        } else {
            TeaserLayoutType.TOPTEASER.ordinal
        }
    }

    // Same as setZone, but with an explicit paging flag and no completion callback.
    fun setZoneAndSubmit(zone: Zone, hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
        this.zone = zone
        buildAndSubmitList(zone.ralsaNo) {}
    }

    // Turns paging off so that later submissions through buildAndSubmitList also leave out the
    // load-more item until hasNextPage is set again.
    fun onNextPageLoaded() {
        hasNextPage = false
        scope.launch {
            // Filtering by type removes the load-more item wherever it sits in the current list.
            submitList(currentList.filterNot { it is LoadMoreTeaser })
        }
    }

    // Paging needs a table, vertical-last or horizontal template, another page and skipPaging off.
    // Missing display options or a missing template count as false.
    fun isPagingEnabled() =
        (zone.displayOptions?.template?.isTableView == true
                || zone.displayOptions?.template?.isVerticalLast == true
                || zone.displayOptions?.template?.isHorizontal == true)
                && hasNextPage
                && !skipPaging

    // Computes widths immediately for the attached recycler, then registers a layout listener that
    // repeats this whenever the width changes; detach removes that listener.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        updateItemWidth(recyclerView)
        val newListener = TeaserAdapterLayoutListener(
            recyclerView,
            this
        )
        layoutListener = newListener
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(newListener)
    }

    // Dispatches on the holder class rather than the view type, and uses newPosition for every
    // item lookup so that slider positions map back into the list.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Walks the context wrappers up to the hosting Activity, if there is one. It is used below
        // only to skip the landscape holder bind inside MyVideosActivity.
        var activity: Activity? = null
        var context = holder.itemView.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }

        // Slider positions wrap around the zone's teasers
        val newPosition = if (zone.displayOptions?.template?.isSlider == true) {
            zone.ralsaNo?.let { position % it.size } ?: position
        } else {
            position
        }

        when (holder) {
            is ButtonViewHolder -> {
                // Button items bind the teaser view in the current selection mode with an empty
                // clip listener, then put the teaser title on a button whose width wraps its
                // content.
                val teaser = getItem(newPosition)
                val filesSelectionMode: Boolean = this.showSelection
                (holder.itemView as TeaserViewImplMobile).bindTeaser(
                    teaser, viewListener, offlineFragment, itemListener, downloadManager, actionListener,
                    filesSelectionMode, teaserActionListener, { }
                )

                val button: MaterialButton = holder.itemView.findViewById(R.id.programButton)
                button.text = teaser.title
                button.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            is TeaserProgressViewHolder -> {
                val teaser = getItem(newPosition)
                // Only items of the type that itemWidth was computed for get that width; items of
                // other types keep their inflated width.
                if (teaser.layoutType == itemLayoutType) {
                    holder.itemView.layoutParams.width = itemWidth
                }
                // An offline listing item followed by a footer or a subheader drops the progress
                // container's side margins. Otherwise it uses the fifteen dimension on both sides,
                // which includes the last item, since it has no next teaser.
                if (teaser.layoutType == TeaserLayoutType.LISTING_OFFLINE) {
                    val nextTeaser = currentList.getOrNull(newPosition + 1)

                    val hasSubHeaderBelow = nextTeaser?.layoutType == TeaserLayoutType.SUBHEADER

                    val isNextTeaserLastInPage = nextTeaser?.layoutType == TeaserLayoutType.FOOTER
                            || hasSubHeaderBelow

                    val progressView = holder.itemView.findViewById<View>(R.id.container_progress)
                    progressView?.let { pv ->
                        val lp = pv.layoutParams as ViewGroup.MarginLayoutParams
                        val leftRightMargin = if (isNextTeaserLastInPage) 0 else holder.itemView.context.resources.getDimensionPixelSize(R.dimen.fifteen)
                        lp.leftMargin = leftRightMargin
                        lp.rightMargin = leftRightMargin
                        pv.layoutParams = lp
                    }
                }
                // Landscape teasers also get the holder's own bind, except inside
                // MyVideosActivity; the teaser view bind below runs for every type.
                if (teaser.layoutType == TeaserLayoutType.LANDSCAPE && activity !is MyVideosActivity) {
                    holder.bindTeaser(teaser)
                }

                (holder.itemView as TeaserViewImplMobile).bindTeaser(
                    teaser, viewListener, offlineFragment, itemListener, downloadManager, actionListener,
                    showSelection, teaserActionListener, teaserClipListener ?: {}
                )

                // In selection mode the download, selection and highlight state below is not
                // touched, so it stays as the last non-selection bind left it.
                if (!showSelection) {
                    val teaserView = holder.itemView as TeaserViewImplMobile
                    // At most one position is downloadable, and every other item is explicitly
                    // reset to not downloadable because its view may be recycled.
                    val canDownload = downloadablePosition == newPosition
                    teaserView.teaser?.setDownloadable(canDownload)
                    if (canDownload) {
                        teaserView.genreStickerLabel?.gone()
                    }
                    teaserView.teaser?.let {
                        teaserView.updateBadge(it)
                        teaserView.updateImage(it)
                    }
                    // Both flags are set on every non-selection bind, so a recycled view does not
                    // keep another position's state.
                    holder.itemView.isSelected = selectedPosition == newPosition
                    holder.itemView.isActivated = highlightedPosition == newPosition
                }
            }
            is SubheaderViewHolder -> {
                val subheader = getItem(newPosition)
                // The title is compared with the localized catchup_special string. The result
                // depends on bind order: title rows bound before that subheader show no prefix.
                if (subheader.title == holder.itemView.context.getString(R.string.catchup_special)) {
                    subheaderShown = true
                }
                holder.itemView.findViewById<TextView>(R.id.subheaderText).text = subheader.title
            }
            is TitleViewHolder -> {
                val teaser = getItem(newPosition)
                // Example: once the special subheader has been bound, a title row reads the
                // teaser_list_prefix string, a line break, then recommended_for_you_header
                // formatted with the teaser's title.
                val headerText =
                    (if (subheaderShown) holder.itemView.context.getString(R.string.teaser_list_prefix) + "\n" else "") +
                            (holder.itemView.context.getString(
                                R.string.recommended_for_you_header,
                                teaser.title
                            ))
                holder.itemView.findViewById<TextView>(R.id.container_title).text = headerText
            }
            is VerticalLastViewHolder -> {
                // Vertical-last templates size the item to the default teaser width minus the
                // horizontal padding on both sides, with wrapped height. Other templates keep the
                // layout params set in onCreateViewHolder.
                if (zone.displayOptions?.template?.isVerticalLast == true) {
                    holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                        width = TeaserWidths.defaultWidth - TeaserWidths.horizontalPadding * 2
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
            is TeaserViewHolder -> {
                val teaser = getItem(newPosition)
                // Guide items look up their child views on every bind and hand them, with the
                // teaser and the holder's listeners, to the guide view. The holder's listType and
                // language are the adapter's values, passed in onCreateViewHolder.
                val guideView = holder.itemView as TeaserTVGuideViewImpl
                val guideListType = holder.listType
                val guideLanguage = holder.language
                guideView.imageView = guideView.findViewById(R.id.guide_element_image)
                guideView.progressBar = guideView.findViewById(R.id.guide_stage_progress)
                guideView.playIcon = guideView.findViewById(R.id.guide_element_play_button)
                guideView.dateText = guideView.findViewById(R.id.guide_element_date)
                guideView.liveLabel = guideView.findViewById(R.id.guide_element_live)
                guideView.titleText = guideView.findViewById(R.id.guide_element_title)
                guideView.subtitleText = guideView.findViewById(R.id.guide_element_subtitle)
                guideView.badgeText = guideView.findViewById(R.id.guide_element_label)
                guideView.moreButton = guideView.findViewById(R.id.guide_element_overflow_menu)
                guideView.teaserModel = teaser
                guideView.longClickListener = holder.teaserLongClickListener
                val transitionListener = holder.teaserActionListener
                guideView.teaserActionListener = transitionListener
                guideView.teaserClickListener = teaserActionListener
                // The image loads once the view has been measured, and the load callback hides the
                // progress bar.
                guideView.imageView?.let { image ->
                    image.loadWhenMeasured(
                        teaser,
                        null,
                        BitmapConsumer(),
                        { guideView.progressBar?.visibility = View.GONE },
                        false
                    )
                }
                // The list type's ordinal selects the guide layout variant
                when (guideListType.ordinal) {
                    // First variant: title, availability badge, formatted date and optional
                    // subtitle, with the live label always hidden.
                    0 -> {
                        guideView.titleText?.text = teaser.title
                        val availability = teaser.slug
                        guideView.liveLabel?.visibility = View.GONE
                        val label = teaser.metadata
                        val longFormat = guideView.useLongFormat
                        if (label is EmacLabel.AvailabilityLabel) {
                            val state = label.labelState
                            // Availability states NONE and VOD show no badge and allow two title
                            // lines. Other states build a long or medium badge text according to
                            // useLongFormat and hide the badge when that text is blank.
                            if (state == EmacLabelState.NONE || state == EmacLabelState.VOD) {
                                guideView.titleText?.maxLines = 2
                                guideView.badgeText?.visibility = View.GONE
                            } else {
                                val badge = TeaserUtils.getBadgeText(
                                    guideView.context,
                                    availability,
                                    state,
                                    teaser.language,
                                    if (longFormat) TeaserUtils.BadgeFormat.LONG else TeaserUtils.BadgeFormat.MEDIUM,
                                    label.remainingDays
                                )
                                // An icon id of 0 means no icon, so the drawable is cleared
                                // explicitly rather than kept from a recycled bind.
                                if (state.iconResId != 0) {
                                    val drawable = ContextCompat.getDrawable(guideView.context, state.iconResId)
                                    guideView.badgeText?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                                } else {
                                    guideView.badgeText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                                }
                                guideView.badgeText?.text = badge
                                guideView.badgeText?.setVisibleOrGone(badge.isNotBlank())
                            }
                        }
                        guideView.dateText?.text = teaser.formatLabel(
                            guideView.context,
                            guideLanguage,
                            TeaserElementType.CONCERT_GUIDE,
                            longFormat
                        )
                        val subtitle = teaser.subtitle
                        // The subtitle shows only when the view exists and the teaser has a
                        // non-empty subtitle; otherwise the view is hidden.
                        if (guideView.subtitleText != null && !subtitle.isNullOrEmpty()) {
                            guideView.subtitleText?.let {
                                it.visibility = View.VISIBLE
                                it.text = teaser.subtitle
                            }
                        } else {
                            guideView.subtitleText?.gone()
                        }
                    }
                    // Second variant: with a subtitle, the title gets one line and the subtitle
                    // shows; without one, the title gets two lines and the subtitle hides. The
                    // play icon shows for playable teasers that are not currently live, and the
                    // live label shows for live ones.
                    1 -> {
                        val subtitle = teaser.subtitle
                        if (!subtitle.isNullOrEmpty()) {
                            guideView.titleText?.let {
                                it.maxLines = 1
                                it.text = teaser.title
                            }
                            guideView.subtitleText?.visibility = View.VISIBLE
                            guideView.subtitleText?.text = teaser.subtitle
                        } else {
                            guideView.titleText?.let {
                                it.maxLines = 2
                                guideView.titleText?.text = teaser.title
                                guideView.subtitleText?.gone()
                            }
                        }
                        guideView.titleText?.text = teaser.title
                        guideView.dateText?.text = ProgramTeaser.TeaserFormatter.formatTvGuideLabel(teaser, guideLanguage)
                        guideView.playIcon?.visibility =
                            if (teaser.hasPlayableVideo && !teaser.isStickerFlagCurrentlyLive()) View.VISIBLE else View.GONE
                        guideView.liveLabel?.visibility =
                            if (teaser.isStickerFlagCurrentlyLive()) View.VISIBLE else View.GONE
                        // When live, the content description is the title, the live-now wording
                        // and the guide label. Otherwise it is the title, the date wording built
                        // from the guide label, and the guide suffix.
                        if (teaser.isStickerFlagCurrentlyLive()) {
                            guideView.contentDescription = teaser.displayTitle +
                                    guideView.context.getString(R.string.accessibility_live_now) +
                                    ProgramTeaser.TeaserFormatter.formatTvGuideLabel(teaser, guideLanguage)
                        } else {
                            guideView.contentDescription = teaser.displayTitle +
                                    guideView.context.getString(R.string.accessibility_guide_date, ProgramTeaser.TeaserFormatter.formatTvGuideLabel(teaser, guideLanguage)) +
                                    guideView.context.getString(R.string.accessibility_guide_suffix)
                        }
                    }
                }
                guideView.moreButton?.visibility = View.VISIBLE
                // Clicks on the more button go to the holder's transition listener along with the
                // clicked view, and the button carries the teaser as its tag.
                guideView.moreButton?.setOnClickListener { view -> transitionListener?.onItemClicked(teaser, view) }
                guideView.moreButton?.tag = teaser
                // Hide the more button when the date text gets ellipsized
                guideView.dateText?.doOnLayout {
                    // Runs once the date text has been laid out, and checks only the last line's
                    // ellipsis count. The button is made visible again at the start of each bind,
                    // so a recycled view does not stay hidden.
                    guideView.dateText?.layout?.let { layout ->
                        val lineCount = layout.lineCount
                        if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                            guideView.moreButton?.gone()
                            guideView.titleText?.invalidate()
                            guideView.subtitleText?.invalidate()
                        }
                    }
                }
                // Playback progress is updated only for a logged-in user; availability is updated
                // in every case.
                if (guideView.userStatusManager.isLoggedIn(true)) {
                    guideView.updateProgress(teaser)
                }
                guideView.updateAvailability(teaser)
                val programId = teaser.programId
                // The image's transition name is the program id, and clickTransitionData pairs
                // that image with the teaser for a shared-element transition on click.
                guideView.imageView?.let { image ->
                    ViewCompat.setTransitionName(image, programId)
                    guideView.clickTransitionData = Pair(image, teaser)
                }
                // The divider shows by default and hides only when the next item is a subheader;
                // the last position always keeps it.
                holder.divider?.visibility = View.VISIBLE
                if (newPosition != itemCount - 1) {
                    val nextTeaser = currentList.getOrNull(newPosition + 1)
                    if (nextTeaser?.layoutType == TeaserLayoutType.SUBHEADER) {
                        holder.divider?.visibility = View.GONE
                    }
                }
            }
        }
    }

    // Public so that callers outside the adapter can read items by position. Like ListAdapter's
    // own getItem, it throws for positions outside the current list, unlike getTeaserAt.
    public override fun getItem(position: Int): ProgramTeaser = super.getItem(position)

    /** The teaser at [position] in the submitted list, or null past its end. */
    fun getTeaserAt(position: Int): ProgramTeaser? = currentList.getOrNull(position)

    // These holders only mark which branch of onBindViewHolder an item takes; they hold no state
    // of their own.
    inner class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class VerticalLastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class SubheaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // viewType is a TeaserLayoutType ordinal from getItemViewType, and values() throws for an
    // out-of-range value. Ordinals with their own holder are matched explicitly; every other
    // ordinal gets a TeaserProgressViewHolder with the layout that layoutForType picks.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutType = TeaserLayoutType.values()[viewType]
        // View types are TeaserLayoutType ordinals
        when (layoutType.ordinal) {
            3 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(layoutForType(viewType), parent, false)
                return TitleViewHolder(v)
            }
            8, 10 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(layoutForType(viewType), parent, false)
                // Guide holders receive the adapter's list type, language and listeners, which
                // onBindViewHolder reads back from the holder.
                return TeaserViewHolder(
                    v,
                    this.listType,
                    language,
                    listener,
                    itemListener
                )
            }
            12 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(layoutForType(viewType), parent, false)
                // With more than one span, this item fills its column instead of keeping the
                // layout's width.
                if (spanCount > 1) {
                    v.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    v.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                return VerticalLastViewHolder(v)
            }
            17 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(layoutForType(viewType), parent, false)
                return SubheaderViewHolder(v)
            }
            19 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(layoutForType(viewType), parent, false)
                return ButtonViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(layoutForType(viewType), parent, false)
                val type = TeaserLayoutType.values()[viewType]
                // For types with a calculated width, the width is recomputed when the type differs
                // from the last one or the parent has a new non-zero measured width. For example,
                // a parent measured at 1080 after widths were computed for 720 triggers a
                // recomputation.
                if (type.hasCalculatedWidth()) {
                    if (itemLayoutType != type
                        || (containerWidth != parent.measuredWidth && parent.measuredWidth != 0)
                    ) {
                        val width = TeaserWidths.getTeaserWidth(v.context, type, parent.measuredWidth)
                        itemWidth = width.first
                        containerWidth = width.second
                    }

                    // While itemWidth is 0 the inflated width stays and itemLayoutType is not
                    // updated, so the next creation of this type tries again.
                    if (itemWidth != 0) {
                        v.layoutParams.width = itemWidth
                        itemLayoutType = type
                    }
                }
                return TeaserProgressViewHolder(v)
            }
        }
    }

    // Maps a view-type ordinal to its layout resource, with several ordinals sharing one layout.
    // Unmapped ordinals throw a RuntimeException naming the type, so getItemViewType has to
    // produce only mapped ordinals.
    private fun layoutForType(type: Int): Int {
        val teaserType = TeaserLayoutType.values()[type]
        return when (teaserType.ordinal) {
            0, 16 -> R.layout.view_teaser_default
            2 -> R.layout.view_teaser_grid
            3 -> R.layout.view_teaser_big
            4, 5, 6, 7, 15, 18 -> R.layout.view_teaser_landscape
            8 -> R.layout.view_teaser_poster
            9, 11 -> R.layout.view_teaser_horizontal
            10 -> R.layout.view_teaser_slider
            12 -> R.layout.view_teaser_highlight
            13 -> R.layout.view_teaser_square
            17 -> R.layout.view_teaser_collection
            19 -> R.layout.view_teaser_vertical
            else -> {
                throw RuntimeException(String.format(
                    "The TeaserAdapter does not support this type: '%s'",
                    teaserType
                ))
            }
        }

    }

    // Removes the listener added on attach and drops the recycler reference. layoutListener is
    // cleared so that a later attach registers a fresh listener.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        layoutListener?.let { recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        this.recyclerView = null
    }

}
