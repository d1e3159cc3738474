/*
 * Feeds a RecyclerView with the teasers of an EmacZone and appends a loading placeholder while
 * another page may follow. The first list is submitted straight from the constructor, and every
 * later change is rebuilt in a coroutine and passed through ListAdapter's diffing. Each teaser's
 * TeaserLayoutType ordinal serves as its view type, and that ordinal chooses the layout and the
 * view holder class. For slider zones the item count is inflated and positions are folded back
 * onto the real items with a remainder. itemWidth, lastWidth and lastLayoutType cache the width of
 * dynamic-width items, and onCreateViewHolder, onBindViewHolder, updateLayoutWidth and
 * WidthLayoutListener all read and write that cache.
 */
package tv.arte.plus7.mobile.presentation.teaser

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.TeaserAddToFavoriteListener
import listeners.TeaserOfflineViewStateListener
import listeners.TeaserOnClickListener
import listeners.TeaserOnOverflowClickListener
import tv.arte.plus7.R
import tv.arte.plus7.api.emac.EmacModelEnums
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosActivity
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager
import tv.arte.plus7.presentation.lazyUnsafe
import tv.arte.plus7.presentation.teaser.TeaserUtils
import tv.arte.plus7.presentation.teaser.TeaserViewImpl
import tv.arte.plus7.presentation.util.ArteUtils
import tv.arte.plus7.presentation.views.setGone
import tv.arte.plus7.presentation.views.setVisibleIf
import tv.arte.plus7.service.api.emac.model.EmacStateContainer
import tv.arte.plus7.util.images.ImageLoader
import tv.arte.plus7.viewmodel.EmacZone
import tv.arte.plus7.viewmodel.Teaser
import tv.arte.plus7.core.model.teaser.TeaserElementType
import tv.arte.plus7.viewmodel.TeaserInterface
import tv.arte.plus7.viewmodel.TeaserLayoutType
import tv.arte.plus7.viewmodel.TeaserTrackingMetadata
import tvguide.TeaserTvGuideListener
import viewholders.TeaserViewHolder
import viewholders.TvGuideViewHolder

/**
 * position is used only as the zoneIndex in tracking metadata, and pageName only as the "HOME"
 * check for carousel tracking. columns above 1 stretches the loading row to full width, and
 * hideLoadingItem turns the placeholder off whatever the paging state.
 */
class RalsaNoAdapter(
    private var zone: EmacZone,
    private val position: Int = 0,
    private val pageName: String? = null,
    private val teaserListener: TeaserOnClickListener? = null,
    private val overflowListener: TeaserOnOverflowClickListener? = null,
    private val favoriteListener: TeaserAddToFavoriteListener,
    private val downloadManager: ArteVideoDownloadManager? = null,
    private val offlineListener: TeaserOfflineViewStateListener? = null,
    private val columns: Int = -1,
    private val isSelectable: Boolean = false,
    private val listType: TeaserElementType = TeaserElementType.UNKNOWN,
    private val language: RequestParamValues.Lang = RequestParamValues.Lang.UNKNOWN,
    private val tvGuideListener: TeaserTvGuideListener? = null,
    private val hideLoadingItem: Boolean = false,
    private val listChangeListener: () -> Unit = {}
) : ListAdapter<TeaserInterface, RecyclerView.ViewHolder>(ITEM_CALLBACK) {

    companion object {
        /**
         * Only Teaser instances can match. Any other TeaserInterface item is never the same item
         * as anything, so DiffUtil removes and reinserts it on every submit. Identity comes from
         * id and contents from equals.
         */
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<TeaserInterface>() {
            override fun areContentsTheSame(oldItem: TeaserInterface, newItem: TeaserInterface): Boolean =
                oldItem is Teaser && newItem is Teaser && oldItem == newItem

            override fun areItemsTheSame(oldItem: TeaserInterface, newItem: TeaserInterface): Boolean =
                oldItem is Teaser && newItem is Teaser && oldItem.id == newItem.id
        }
    }

    // Asks the adapter to recompute widths on every global layout that has a non-zero width. It
    // unregisters itself once two layouts in a row report the same width. For example, widths 0,
    // 1080 and 1080 are handled as: the first is ignored, the second stores 1080, and the third
    // removes the listener and still runs one final update.
    class WidthLayoutListener(val view: RecyclerView,
            val adapter: RalsaNoAdapter)
        : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Holds the raw RecyclerView width returned by updateLayoutWidth. It is separate from the
         * adapter's lastWidth, which stores the value calculateWidth returns.
         */
        private var lastWidth = 0

        override fun onGlobalLayout() {
            val width = view.width
            if (width > 0) {
                if (lastWidth == width) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

                lastWidth = adapter.updateLayoutWidth(view)
            }
        }
    }

    // Nothing is bound into this holder. It matches none of the branches in onBindViewHolder.
    private inner class LoadingViewHolder(v: View) : RecyclerView.ViewHolder(v)

    // The dynamic-width layout type that itemWidth was last computed for. onBindViewHolder forces
    // itemWidth only onto teasers of this type, and updateLayoutWidth recomputes nothing while it
    // is null.
    private var lastLayoutType: TeaserLayoutType? = null
    // itemWidth and lastWidth take the first and second values of the pair returned by
    // ArteUtils.calculateWidth.
    private var itemWidth = 0
    private var lastWidth = 0
    // Set when a header shows the "no longer available" title, after which the footer puts the
    // renewal text in front of its own. Nothing here resets it, and it takes effect only if the
    // header is bound before the footer.
    private var autoRenewalNotice = false

    //only show the loading view when there is a new page available
    private var nextPageAvailable: Boolean
    private val scope = CoroutineScope(Dispatchers.Main)

    // One lazily created instance is reused for every list. Its id is the string that
    // onNextPageChanged filters on, and its LOADING layout type becomes its view type.
    val loadingTeaser by lazyUnsafe {
        Teaser(
            teaserID = "Teaser Loading ID",
            teaserTitle = "loading title",
            layoutType = TeaserLayoutType.LOADING,
        )
    }

    // The first list is submitted synchronously. Later updates go through buildAndSubmitList on a
    // main thread scope.
    init {
        // Must be set before shouldShowLoadingItem below is called, because that check reads it.
        nextPageAvailable = !zone.nextPage.isNullOrEmpty()

        val know = zone.ralsaNo?.toMutableList() ?: mutableListOf()

        // The placeholder is added only to a non-empty list, so an empty zone shows no rows
        // instead of a lone spinner.
        if (shouldShowLoadingItem() && know.isNotEmpty()) {
            submitList(know.plus(loadingTeaser))
        } else {
            submitList(know)
        }

    }

    // The flag is stored before the rebuild because shouldShowLoadingItem reads it inside the
    // coroutine.
    fun updateTeasers(ralsaNo: List<TeaserInterface>, nextPage: Boolean) {
        nextPageAvailable = nextPage
        buildAndSubmitList(ralsaNo)
    }


    fun buildAndSubmitList(list: List<TeaserInterface>?) {
        // The copy is built on the main thread. submitList runs on Main. nextPageAvailable is
        // read when the coroutine runs, not when this is called.
        scope.launch {

            // A null list becomes an empty list. It then gets no placeholder, because the check
            // below needs at least one item.
            val know = list?.toMutableList() ?: arrayListOf()

            if (shouldShowLoadingItem() && know.isNotEmpty()) {
                know.add(loadingTeaser)
            }

            withContext(Dispatchers.Main) {
                submitList(know)
            }
        }
    }

    // Recomputes the cached item width only after a dynamic-width type has been seen and when the
    // stored width differs from the current one. Any positive width then rebinds every row. It
    // returns the raw width, or 0 when the view is not laid out yet, and WidthLayoutListener
    // compares that value across layouts.
    fun updateLayoutWidth(recyclerView: RecyclerView): Int {
        val width = recyclerView.width
        if (width > 0) {
            lastLayoutType
                    ?.takeIf { width >= 0 && lastWidth != width }
                    ?.let {

                        val holder = ArteUtils.calculateWidth(recyclerView.context, it,
                                width)

                        itemWidth = holder.first
                        lastWidth = holder.second
                    }
            // Nothing in the list changed, so only a full rebind makes onBindViewHolder apply the
            // new itemWidth to rows that are already visible.
            notifyDataSetChanged()
        }
        return width
    }

    // A slider with n > 1 items reports 2n + 1 positions, so 3 teasers give 7 positions.
    // getItemViewType and onBindViewHolder map these positions back with a remainder. A slider
    // with one item is not inflated.
    override fun getItemCount(): Int {
        return if (zone.displayOptions?.zoneLayout == EmacModelEnums.ZoneLayout.SLIDER && super.getItemCount() > 1) {
            super.getItemCount() * 2 + 1
        } else {
            super.getItemCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Slider positions are folded back by the size of zone.ralsaNo, not currentList. With 3
        // teasers, position 5 reads index 2.
        val idx: Int = if (zone.displayOptions?.zoneLayout == EmacModelEnums.ZoneLayout.SLIDER) {
            zone.ralsaNo?.let { position.rem(it.size) } ?: position
        } else {
            position
        }

        // itemCount here is the inflated count, so every folded slider index passes this check.
        // Any index that does not pass returns 3, which layoutResForType maps to the dynamic-width
        // teaser layout.
        if (idx < itemCount){
            return getItem(idx).layoutType.ordinal
        } else {
            // fallback view type for positions outside the list
            return 3
        }
    }

    // view types are TeaserLayoutType ordinals
    private fun layoutResForType(type: Int): Int {
        // values()[type] throws for an index out of range before the when runs. Inside the when,
        // ordinal equals type, and unlisted ordinals fail with a RuntimeException that names the
        // type.
        val layoutType = TeaserLayoutType.values()[type]
        return when (layoutType.ordinal) {
            1 -> R.layout.view_event_teaser
            2 -> R.layout.view_offline_video_footer
            3, 4, 11 -> R.layout.view_dynamic_width_teaser
            5 -> R.layout.view_teaser_guide
            6, 8 -> R.layout.view_offline_reminder_listing
            7 -> R.layout.view_teaser_concert_guide
            9 -> R.layout.view_loading
            10 -> R.layout.view_teaser_portrait
            12 -> R.layout.view_teaser_stage
            13 -> R.layout.view_offline_video_header
            else -> throw RuntimeException(
                String.format("The TeaserAdapter does not support this type: '%s'", layoutType)
            )
        }
    }

    // Collects the programId of each selected item in list order and skips null ids. Duplicates
    // are kept.
    fun getLiveProgramIds(): List<String> {
        val ids = ArrayList<String>()
        currentList.filter { it.isSelected() }.forEach {
            it.programId?.let { id ->
                ids.add(id)
            }
        }
        return ids
    }

    // Returns true when at least one selected item has a layout type other than SUBHEADER.
    // Selected subheaders are not counted.
    fun hasSubheader(): Boolean {
        if (currentList.isEmpty()) return false
        return currentList.find { teaser ->
            teaser.layoutType != TeaserLayoutType.SUBHEADER && teaser.isSelected()
        } != null
    }

    // Paging is derived from the zone's own nextPage, where null or empty means no further page.
    // The zone is replaced before the rebuild so the slider folding and the placeholder check see
    // the new layout.
    fun updateZone(zone: EmacZone) {
        nextPageAvailable = !zone.nextPage.isNullOrEmpty()
        this.zone = zone
        buildAndSubmitList(zone.ralsaNo)
    }

    // Same as updateZone, except the caller's paging flag takes the place of zone.nextPage.
    fun updateZoneAndPaging(zone: EmacZone, nextPage: Boolean) {
        nextPageAvailable = nextPage
        this.zone = zone
        buildAndSubmitList(zone.ralsaNo)
    }

    // Only these four zone layouts can show the placeholder, and only while another page is
    // available and hideLoadingItem is false. The zone layout is read from zone.layout, while the
    // slider checks read displayOptions.zoneLayout.
    fun shouldShowLoadingItem(): Boolean {
        return (zone.layout == EmacModelEnums.ZoneLayout.TABLEVIEW ||
                zone.layout == EmacModelEnums.ZoneLayout.VERTICAL ||
                zone.layout == EmacModelEnums.ZoneLayout.HORIZONTAL_FIRST_HIGHLIGHTED ||
                zone.layout == EmacModelEnums.ZoneLayout.HORIZONTAL) &&
                nextPageAvailable && !hideLoadingItem
    }

    // Only ever removes the placeholder. Passing true stores the flag but adds nothing until the
    // next rebuild through buildAndSubmitList.
    fun onNextPageChanged(nextPageAvailable: Boolean) {
        this.nextPageAvailable = nextPageAvailable

        if (!nextPageAvailable) {
            scope.launch {
                // currentList is read when the coroutine runs, so a list submitted between the
                // call and that moment is the one that gets filtered. Matching is by the loading
                // teaser's id string.
                val know = currentList.filter { it.id != "Teaser Loading ID" }
                withContext(Dispatchers.Main) {
                    submitList(know)
                }
            }
        }
    }

    // Each item is mutated in place and no new list is submitted, so DiffUtil sees no change.
    // notifyDataSetChanged is what makes the rows rebind.
    fun setAllSelected(selected: Boolean) {
        currentList.forEach { it.setSelected(selected) }
        notifyDataSetChanged()
    }

    // Refreshes the adapter's own item with the same id, not the teaser passed in, and stops at
    // the first match. The notified index is the list index, so in a slider only the first copy of
    // that item is redrawn.
    fun updateTeaser(teaser: TeaserInterface, notify: Boolean) {

        val max = currentList.size

        if (max > 0) {
            for (i in 0 until max) {
                if (getItem(i).id == teaser.id) {
                    getItem(i).refresh()
                    if (notify){
                        notifyItemChanged(i)
                    }
                    break
                }
            }
        }

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Before the first layout the width is 0 and nothing is computed. The listener added below
        // catches the width once layout happens.
        updateLayoutWidth(recyclerView)

        val vto = recyclerView.viewTreeObserver
        vto.addOnGlobalLayoutListener(WidthLayoutListener(recyclerView, this))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item's context must be an Activity, or this cast throws. It is used below to skip
        // landscape setup inside MyVideosActivity.
        val activity = holder.itemView.context as Activity

        // Uses the same folding as getItemViewType, so the item bound here is the one whose view
        // type created this holder.
        val tmpPosition: Int = if (zone.displayOptions?.zoneLayout == EmacModelEnums.ZoneLayout.SLIDER) {
            zone.ralsaNo?.let { position.rem(it.size) } ?: position
        } else {
            position
        }

        if (holder is TeaserViewHolder) {
            val teaser = getItem(tmpPosition)
            // Only teasers of the cached dynamic-width type get the cached width. Other types keep
            // the width they were inflated with.
            if ((teaser.layoutType == lastLayoutType)) {
                holder.itemView.layoutParams.width = itemWidth
            }

            // Hides the divider when the next list item is a subheader. getOrNull returns null
            // past the end of the list, so the last row keeps its divider.
            if ((tmpPosition != itemCount - 1) && (currentList.getOrNull(tmpPosition + 1)?.layoutType == TeaserLayoutType.SUBHEADER)) {
                holder.itemView.findViewById<View>(R.id.offline_element_divider)?.visibility = View.GONE
            }
            if (teaser.layoutType == TeaserLayoutType.LANDSCAPE && activity !is MyVideosActivity) {
                holder.setupLandscapeTeaser(teaser)
            }
            holder.bind(teaser, isSelectable, teaserListener, overflowListener, favoriteListener, downloadManager, offlineListener)
            // Tracking is written only for non-selectable lists. The index is 1-based on the
            // folded position. For example, in a slider of 3 teasers, position 4 folds to index 1
            // and gets tracking index 2.
            if (!isSelectable) {
                teaser.trackingMetadata = TeaserTrackingMetadata(
                    type =
                        if (this.pageName == "HOME" && zone.displayOptions?.zoneLayout == EmacModelEnums.ZoneLayout.SLIDER)
                            TeaserTrackingMetadata.TeaserType.IN_HOME_CAROUSEL
                        else
                            TeaserTrackingMetadata.TeaserType.OTHER,
                    index = tmpPosition + 1,
                    zoneIndex = this.position
                )

                // The teaser read back from the view is the one that gets rebound here, not the
                // item from getItem. Binding is skipped when the view holds no teaser.
                val itemView = holder.itemView as TeaserViewImpl
                // focusedPosition and selectedPosition both start at -1, which no folded position
                // equals.
                itemView.setTeaserFocused(this.focusedPosition == tmpPosition)
                val teaser = itemView.getTeaser()

                if (teaser != null) {
                    itemView.bindTeaser(teaser)
                    itemView.updateTeaser(teaser)
                }

                holder.itemView.isSelected = this.selectedPosition == tmpPosition
            }
        } else if (holder is HeaderViewHolder) {
            val teaser = getItem(tmpPosition)
            // Compared against the localized string, so the match depends on the current locale's
            // text.
            if (teaser.title == holder.itemView.context.getString(R.string.myarte__offline_download_no_longer_available)) {
                autoRenewalNotice = true
            }
            holder.itemView.findViewById<TextView>(R.id.list_element__header_title).text = teaser.title
        } else if (holder is FooterViewHolder) {
            val teaser = getItem(tmpPosition)
            val context = holder.itemView.context
            // The footer shows the optional renewal line plus a newline, then the available-space
            // string with the teaser's title formatted into it.
            val renewalText = if (autoRenewalNotice) {
                context.getString(R.string.myarte__offline_expiration_auto_renewal_footer_text) + "\n"
            } else {
                ""
            }
            holder.itemView.findViewById<TextView>(R.id.offline_element__footer_title).text =
                renewalText + context.getString(R.string.myarte__offline_available_space, teaser.title)
        } else if (holder !is LoadingViewHolder && holder is TvGuideViewHolder) {
            val teaser = getItem(tmpPosition)
            val guideView = holder.itemView as TeaserTVGuideViewImpl

            // Child views are looked up on every bind. Any that a layout lacks stay null, and the
            // code below reaches them through safe calls.
            guideView.imageView = guideView.findViewById(R.id.guide_element_image)
            guideView.progressBar = guideView.findViewById(R.id.guide_teaser_progress)
            guideView.playButton = guideView.findViewById(R.id.guide_element_play_button)
            guideView.dateView = guideView.findViewById(R.id.guide_element_date)
            guideView.liveView = guideView.findViewById(R.id.guide_element_live)
            guideView.titleView = guideView.findViewById(R.id.guide_element_title)
            guideView.subtitleView = guideView.findViewById(R.id.guide_element_subtitle)
            guideView.labelView = guideView.findViewById(R.id.guide_element_label)
            guideView.overflowMenu = guideView.findViewById(R.id.guide_element_overflow_menu)
            guideView.favoriteButton = guideView.findViewById(R.id.guide_teaser_favorite)
            guideView.teaser = teaser
            guideView.favoriteListener = holder.favoriteListener
            guideView.tvGuideListener = holder.tvGuideListener

            ImageLoader.loadImage(guideView.imageView, teaser.imageUrl, ImageLoader.ErrorImageSize.SMALL)

            // branches by TeaserElementType ordinal of the holder's list type
            when (holder.listType.ordinal) {
                // The live badge is hidden. A label is shown only when the state container is an
                // AvailabilityLabel whose state is neither none nor VOD. The date is always
                // formatted as CONCERT_GUIDE in this block.
                0 -> {
                    guideView.titleView?.text = teaser.displayTitle
                    val badgeText = teaser.getBadgeText()
                    guideView.liveView?.visibility = View.GONE

                    val container = teaser.getStateContainer()
                    if (container is EmacStateContainer.AvailabilityLabel) {
                        val labelState = container.labelState
                        if (!container.isStateNoneOrVod()) {
                            val label = TeaserUtils.getBadgeLabel(
                                guideView.context, badgeText, labelState, teaser.language,
                                if (guideView.longBadgeFormat) TeaserUtils.BadgeFormat.LONG else TeaserUtils.BadgeFormat.MEDIUM
                            )
                            // An iconRes of 0 means no icon. The drawables are cleared so that a
                            // recycled view does not keep a previous teaser's icon.
                            if (labelState.iconRes != 0) {
                                val drawable = ContextCompat.getDrawable(guideView.context, labelState.iconRes)
                                guideView.labelView?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                            } else {
                                guideView.labelView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            }
                            guideView.labelView?.text = label
                            guideView.labelView?.setVisibleIf(!label.isBlank())
                        } else {
                            // With no label to show, the title may take two lines.
                            guideView.titleView?.maxLines = 2
                            guideView.labelView?.visibility = View.GONE
                        }
                    }

                    guideView.dateView?.text = teaser.getBroadcastDateText(
                        guideView.context, holder.language, TeaserElementType.CONCERT_GUIDE, guideView.longBadgeFormat
                    )

                    if (guideView.subtitleView != null && !teaser.subtitle.isNullOrEmpty()) {
                        guideView.subtitleView?.let {
                            it.visibility = View.VISIBLE
                            it.text = teaser.subtitle
                        }
                    } else {
                        guideView.subtitleView?.setGone()
                    }
                }
                // Without a subtitle the title gets two lines and the subtitle is hidden. With a
                // subtitle the title gets one line and the subtitle is shown. The play button
                // appears only for playable teasers that are not currently live, and the live
                // badge appears only for live ones.
                1 -> {
                    if (teaser.subtitle.isNullOrEmpty()) {
                        val titleView = guideView.titleView
                        if (titleView != null) {
                            titleView.maxLines = 2
                            guideView.titleView?.text = teaser.title
                            guideView.subtitleView?.setGone()
                        }
                    } else {
                        guideView.titleView?.let {
                            it.maxLines = 1
                            it.text = teaser.title
                        }
                        guideView.subtitleView?.text = teaser.subtitle
                        guideView.subtitleView?.visibility = View.VISIBLE
                    }
                    guideView.titleView?.text = teaser.title
                    guideView.dateView?.text = teaser.getBroadcastDateText(
                        language = holder.language,
                        elementType = TeaserElementType.TV_GUIDE
                    )
                    guideView.playButton?.visibility =
                        if (teaser.hasPlayableVideo && !teaser.isStickerFlagCurrentlyLive()) View.VISIBLE else View.GONE
                    guideView.liveView?.visibility =
                        if (teaser.isStickerFlagCurrentlyLive()) View.VISIBLE else View.GONE

                    // The accessibility text joins the display title, a live or broadcast-time
                    // phrase, and the TV_GUIDE broadcast date.
                    if (teaser.isStickerFlagCurrentlyLive()) {
                        guideView.contentDescription = teaser.displayTitle +
                                guideView.context.getString(R.string.accessibility__tv_guide_live_program_currently_playing_since) +
                                teaser.getBroadcastDateText(language = holder.language, elementType = TeaserElementType.TV_GUIDE)
                    } else {
                        guideView.contentDescription = teaser.displayTitle +
                                guideView.context.getString(
                                    R.string.details__broadcasting_time,
                                    teaser.getBroadcastDateText(language = holder.language, elementType = TeaserElementType.TV_GUIDE)
                                ) +
                                guideView.context.getString(R.string.accessibility__tv_guide_live_program_shows_catchup)
                    }
                }
            }

            // The teaser is stored in the tag so the overflow listener, which receives only the
            // view, can read it back.
            guideView.overflowMenu?.visibility = View.VISIBLE
            val guideListener = holder.tvGuideListener
            guideView.overflowMenu?.setOnClickListener { view -> guideListener?.onOverflowClicked(view) }
            guideView.overflowMenu?.tag = teaser

            // Views without a favorite button have the favorite hidden instead of bound.
            if (guideView.hasFavoriteButton()) {
                guideView.bindFavorite(teaser)
            } else {
                guideView.setFavoriteVisible(false)
            }
            guideView.updateProgress(teaser)

            val programId = teaser.programId
            val imageView: View? = guideView.imageView
            if (imageView != null) {
                // The programId becomes the transition name. sharedElement pairs the image with
                // its teaser for the shared-element transition.
                ViewCompat.setTransitionName(imageView, programId)
                guideView.sharedElement = Pair(imageView, teaser)
            }

            // The divider is reset to visible first so a recycled holder does not keep a GONE left
            // by a row that came before a subheader.
            holder.divider?.visibility = View.VISIBLE
            if ((tmpPosition != itemCount - 1) && (currentList.getOrNull(tmpPosition + 1)?.layoutType == TeaserLayoutType.SUBHEADER)) {
                holder.divider?.visibility = View.GONE
            }
        }
    }

    // view types are TeaserLayoutType ordinals
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh = when (TeaserLayoutType.values()[viewType].ordinal) {
            2 ->
                FooterViewHolder(LayoutInflater.from(parent.context).inflate(layoutResForType(viewType), parent, false))
            5, 7 -> {
                val view = LayoutInflater.from(parent.context).inflate(layoutResForType(viewType), parent, false)
                // The holder carries the adapter's listType, language and listeners.
                // onBindViewHolder reads listType's ordinal to choose how to fill the row.
                TvGuideViewHolder(view, listType, language, tvGuideListener, favoriteListener)
            }
            //show the loading page
            9 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(layoutResForType(viewType), parent, false)

                // In a grid with more than one column, the loading row spans the full width
                // instead of one cell.
                if (columns > 1) {
                    view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                LoadingViewHolder(view)
            }
            13 ->
                HeaderViewHolder(LayoutInflater.from(parent.context).inflate(layoutResForType(viewType), parent, false))
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(layoutResForType(viewType), parent, false)

                val type = TeaserLayoutType.values()[viewType]

                if (type.isDynamicWidth()) {
                    // The width is recomputed when the type changes, or when the parent's measured
                    // width is non-zero and differs from the stored one. For example, a second
                    // teaser of the same type with the same parent width reuses the cached
                    // itemWidth.
                    if (lastLayoutType != type || (lastWidth != parent.measuredWidth && parent.measuredWidth != 0)) {
                        val holder = ArteUtils.calculateWidth(itemView.context, type,
                                parent.measuredWidth)

                        itemWidth = holder.first
                        lastWidth = holder.second
                    }

                    // lastLayoutType changes only when a non-zero width is applied, so a zero
                    // result never makes onBindViewHolder force a width of 0.
                    if (itemWidth != 0) {
                        itemView.layoutParams.width = itemWidth

                        lastLayoutType = type
                    }
                }
                TeaserViewHolder(itemView)
            }
        }

        return vh
    }

    // The header and footer holders keep no view references. onBindViewHolder finds their text
    // views by id on every bind.
    private inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v)

    private inner class FooterViewHolder(v: View) : RecyclerView.ViewHolder(v)

    // Both start at -1. onBindViewHolder compares them with the folded position to set the
    // selected and focused state.
    private var selectedPosition = -1
    private var focusedPosition = -1
}
