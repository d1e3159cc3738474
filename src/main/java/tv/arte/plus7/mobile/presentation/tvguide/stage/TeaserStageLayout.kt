/*
 * Renders a guide stage of teasers in one of two ways. If the inflated layout has a pager, it uses
 * a horizontal RecyclerView with a dot indicator; otherwise it shows equal-width items in a static
 * row. setStageData caps the teaser list, detaches old observers, rebuilds the views and, for
 * authenticated users, registers forever-observers on favourite and progress LiveData for each
 * programId through observeTeasers. Every registration is recorded in observedSources, so
 * removeObservers can detach them on new data, on window detach or on visibility changes.
 * updateFavourite and updateProgress patch existing views in place, finding static items by their
 * programId tag.
 */
package tv.arte.plus7.mobile.presentation.tvguide.stage

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import javax.inject.Inject
import slider.StageSnapHelper
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.mobile.presentation.navigation.NavigationHelper
import tv.arte.plus7.persistence.database.VideoPositionManager
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.teaser.TeaserUtils
import tv.arte.plus7.presentation.views.ViewBinders
import tv.arte.plus7.service.FavouriteManager
import tv.arte.plus7.service.api.emac.model.EmacStateContainer
import tv.arte.plus7.util.userstatus.UserStatusManager
import tv.arte.plus7.viewmodel.EmacLabelState
import tv.arte.plus7.core.model.teaser.TeaserElementType
import tv.arte.plus7.viewmodel.TeaserImageLoader
import tv.arte.plus7.viewmodel.TeaserInterface

@SuppressLint("InflateParams")
class TeaserStageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseStageLayout(context, attrs) {

    companion object {
        val defaultIndex = 0
    }

    @Inject
    internal lateinit var favouriteManager: FavouriteManager

    @Inject
    internal lateinit var videoPositionManager: VideoPositionManager

    @Inject
    internal lateinit var preferenceFactory: PreferenceFactory

    @Inject
    internal lateinit var userStatusManager: UserStatusManager

    /**
     * Resolved once on first access, which needs the injected preferenceFactory; later language
     * changes are not seen by this view instance.
     */
    internal val language: RequestParamValues.Lang by lazy {
        preferenceFactory.languagePreferences.getLanguage()
    }

    /**
     * Kept so setStageData can remove the previous listener before adding a new one, so repeated
     * calls do not stack scroll listeners.
     */
    private var scrollListener: StageScrollListener? = null
    /**
     * The image loader callback writes into this field, and it is passed to each later loadImage
     * call, so all static items share the last URL reported.
     */
    private var imageUrl: String? = null

    /**
     * Each holds only the most recently created source; the full set of registrations lives in
     * observedSources.
     */
    private lateinit var progressLiveData : LiveData<Any>
    private lateinit var favouriteLiveData : LiveData<Any>
    /**
     * Hold every observer created by observeTeasers, including those for teasers without a
     * programId, which are created but never registered.
     */
    private val progressObservers = mutableListOf<Observer<Any>>()
    private val favouriteObservers = mutableListOf<Observer<Any>>()
    /**
     * Each registered source and observer pair; observeForever is not bound to a lifecycle, so
     * removeObservers must detach exactly these or they keep observing after the view is gone.
     */
    private val observedSources = mutableListOf<Pair<LiveData<Any>, Observer<Any>>>()
    /**
     * The capped teasers currently shown; these are the source for observer registration,
     * favourite lookups and static item views.
     */
    private val stageItems = mutableListOf<TeaserInterface>()
    /**
     * Reused across setStageData calls; a non-null recyclerView means auto-sliding was attached
     * earlier and must be torn down when the static slider flag is on.
     */
    private val pagerSnapper = StageSnapHelper()

    private var navigationHelper: NavigationHelper? = null

    /**
     * The pager view for stage is [RecyclerView].
     */
    private val pagerView: RecyclerView?
    /**
     * Use pager if the inflated layout contains one.
     */
    private val hasPager: Boolean
    /**
     * Indicator is dot like progress layout, which needs to be dynamically added and removed based on
     * current slide.
     */
    private val indicatorContainer: LinearLayout?
    /**
     * Holds the stage items when there is no pager.
     */
    private val staticContainer: LinearLayout?

    init {
        // The guide_stage layout variant decides whether a pager or a static container exists;
        // findViewById leaves the matching fields null when a view is absent.
        val parent = View.inflate(context, R.layout.guide_stage, this) as RelativeLayout
        pagerView = parent.findViewById(R.id.guides_stage_pager)
        pagerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Fixed at construction, this flag selects the branch in setStageData, updateFavourite and
        // updateProgress.
        hasPager = pagerView != null
        indicatorContainer = parent.findViewById(R.id.guides_stage_pager_indicator)
        staticContainer = parent.findViewById(R.id.guides_stage_static_container)
    }

    override fun setNavigationHelper(helper: NavigationHelper) {
        navigationHelper = helper
    }

    /**
     * Used as the pager adapter's click callback and by static item clicks; it does nothing until
     * setNavigationHelper has been called.
     */
    private fun onTeaserClick(teaser: TeaserInterface, pair: Pair<View, String>?) {
        navigationHelper?.navigateToTeaser(teaser, pair)
    }

    /**
     * Guests get no observers. Callers here always run removeObservers first; a second call
     * without that would add another observer per source and duplicate pairs in observedSources.
     */
    fun observeTeasers() {
        if (!userStatusManager.isAuthenticated(true)) {
            return
        }
        stageItems.forEach { teaser ->
            val progressObserver: ProgressObserver = ProgressObserver(this, teaser)
            val favouriteObserver: FavouriteObserver = FavouriteObserver(this, teaser)
            teaser.programId?.let {
                // distinctUntilChanged drops repeated equal values, so the observer is notified
                // only when the favourite state actually changes.
                favouriteLiveData = favouriteManager.getFavouriteLiveData(it).distinctUntilChanged()
                favouriteLiveData.observeForever(favouriteObserver)
                observedSources.add(favouriteLiveData to favouriteObserver)
            }
            favouriteObservers.add(favouriteObserver)

            teaser.programId?.let {
                progressLiveData = videoPositionManager.observeProgress(it).distinctUntilChanged()
                progressLiveData.observeForever(progressObserver)
                observedSources.add(progressLiveData to progressObserver)
            }
            progressObservers.add(progressObserver)
        }
    }

    fun removeObservers() {
        // Detaches every recorded pair, then empties all three lists, so a later observeTeasers
        // starts from a clean state.
        observedSources.forEach { (liveData, observer) ->
            liveData.removeObserver(observer)
        }
        observedSources.clear()
        favouriteObservers.clear()

        progressObservers.clear()
    }

    fun updateFavourite(teaser : TeaserInterface) {
        // Updates both the stage item and the matching adapter item, then refreshes the whole
        // adapter; nothing changes when no stage item has the teaser's programId.
        if (hasPager) {
            stageItems.find {it.programId == teaser.programId}?.also {
                it.setFavourite(teaser.isFavourite())
                val adapter = pagerView?.adapter as? TeaserStagePagerAdapter
                adapter?.also {teaserAdapter ->
                    teaserAdapter.items?.find { it.programId == teaser.programId }?.also {
                        it.setFavourite(teaser.isFavourite())
                        (teaserAdapter as? TeaserStagePagerAdapter)?.notifyDataSetChanged()
                    }
                }
            }

        } else {
            // Static items are found through the programId tag set in setStageData; only the icon
            // visibility changes, the stored teaser is not updated.
            staticContainer?.findViewWithTag<View>(teaser.programId)?.let {
                it.findViewById<View>(R.id.guides_stage_teaser_favorite)?.also { icon ->
                    ViewBinders.setVisible(icon, teaser.isFavourite())
                }
            }
        }
    }

    /**
     * Rebuilds the dot indicator, filling the dot of the snapped item.
     */
    fun updateIndicator(pagerView: RecyclerView?, snapHelper: SnapHelper) {
        // Nothing is redrawn until the snap helper finds a snap view. With one item the container
        // is left empty, and with 4 items snapped at position 2 the dots are empty, empty, filled,
        // empty.
        pagerView?.layoutManager?.also { layoutManager ->
            snapHelper.findSnapView(layoutManager)?.also { snapView ->
                indicatorContainer?.also { indicator ->
                    indicator.removeAllViews()
                    val selectedItemIndex = layoutManager.getPosition(snapView)
                    val inflater = LayoutInflater.from(context)
                    pagerView.adapter?.let { adapter ->
                        if (adapter.itemCount > 1) {
                            for (i in 0 until adapter.itemCount) {
                                val layout = if (i == selectedItemIndex) R.layout.view_filled_dot else R.layout.view_empty_dot
                                indicator.addView(inflater.inflate(layout, indicator, false))
                            }
                        }
                    }
                }
            }
        }
    }

    fun updateProgress(teaser: TeaserInterface) {
        // Only static items are updated here; pager items are left to the pager adapter.
        if (!hasPager) {
            staticContainer?.findViewWithTag<View>(teaser.programId)?.let {
                it.findViewById<View>(R.id.guide_stage_progress)?.also { view ->
                    if (teaser.getProgress() != 0 && !teaser.isLive() && !teaser.isUpcoming() && userStatusManager.isAuthenticated(true)) {
                        view.visibility = View.VISIBLE
                        (view as ProgressBar).progress = teaser.getProgress()
                        view.progressDrawable = ContextCompat.getDrawable(context, if (teaser.isConcert) R.drawable.progress_teaser_concert else R.drawable.progress_teaser_arte)
                    } else {
                        view.visibility = View.GONE
                    }
                }
            }
        }
    }

    fun setStageData(items: List<TeaserInterface>) {
        // With stage_items set to 3 and 5 items passed in, only the first 3 are kept.
        val maxItems = resources.getInteger(R.integer.stage_items)
        // Observers are detached before stageItems is cleared, since the recorded registrations
        // belong to the previous teasers.
        removeObservers()
        stageItems.clear()
        items.take(maxItems).forEach {
            // The favourite flag is only looked up for authenticated users; guests keep whatever
            // flag the teaser already carries.
            if (userStatusManager.isAuthenticated(true)) {
                it.setFavourite(favouriteManager.isFavourite(it.programId))
            }
            stageItems.add(it)
        }
        if (hasPager) {
            // Concert mode falls back to false when no navigation helper is set yet.
            val pagerAdapter = TeaserStagePagerAdapter(stageItems, navigationHelper?.isConcertGuide() ?: false, language, this::onTeaserClick)
            // Auto-sliding is used unless the static slider feature flag is set
            val legacy = !preferenceFactory.featureFlagPreferences.preferences.getBoolean("featureFlag.STATIC_SLIDER", false)

            pagerView?.also { pagerView ->
                pagerView.adapter = pagerAdapter
                val pagerHelper = PagerSnapHelper()
                scrollListener?.also {
                    pagerView.removeOnScrollListener(it)
                }
                // The new listener is bound to this call's PagerSnapHelper, which the indicator
                // also uses to find the snapped item.
                scrollListener = StageScrollListener(this, pagerHelper)

                pagerView.addOnScrollListener(scrollListener!!)
                // Draws the dots once right away rather than waiting for the first scroll event.
                updateIndicator(pagerView, pagerHelper)
                // attachToRecyclerView throws IllegalStateException when a fling listener is
                // already set, so only the first call attaches; later calls keep that earlier
                // helper on the view.
                if (pagerView.onFlingListener == null) {
                    pagerHelper.attachToRecyclerView(pagerView)
                }

                if (legacy) {
                    pagerSnapper.attach(pagerView)
                } else {
                    // Tears down auto-sliding: it cancels the pending runnable and removes the old
                    // scroll listener, then clears recyclerView so the helper reads as detached.
                    if (pagerSnapper.recyclerView != null) {
                        val snappedRecyclerView = pagerSnapper.recyclerView
                        snappedRecyclerView?.removeCallbacks(pagerSnapper.runnable)
                        pagerSnapper.scrollListener?.also { oldScrollListener ->
                            snappedRecyclerView?.removeOnScrollListener(oldScrollListener)
                        }
                    }
                    pagerSnapper.recyclerView = null
                }
            }

        } else {
            // Views from the previous data are removed before rebuilding; with no teasers the
            // container stays empty.
            staticContainer?.removeAllViews()
            if (!stageItems.isEmpty()) {
                for (teaser in stageItems) {
                    // Each item gets width 0 and weight 1 out of a weightSum equal to the teaser
                    // count, so 3 teasers each take a third of the row, minus the large padding on
                    // both sides.
                    staticContainer?.weightSum = stageItems.size.toFloat()
                    val stageItem = LayoutInflater.from(context).inflate(R.layout.guide_stage_pager_item, staticContainer, false) as RelativeLayout
                    val lp: LinearLayout.LayoutParams = stageItem.layoutParams as LinearLayout.LayoutParams
                    lp.width = 0
                    lp.weight = 1F

                    resources.getDimensionPixelSize(R.dimen.arte_padding_large).also {
                        lp.marginStart = it
                        lp.marginEnd = it
                    }
                    stageItem.layoutParams = lp
                    staticContainer?.addView(stageItem)

                    val headerTextView = stageItem.findViewById<TextView>(R.id.guides_stage_header)
                    val titleView = stageItem.findViewById<TextView>(R.id.guides_stage_title_or_datetime)
                    // Texts are bound only when a navigation helper is set. The concert guide puts
                    // header text above the title; otherwise the title goes into the header view
                    // and the second view gets the title or date and time.
                    navigationHelper?.also { navHelper ->
                        if (navHelper.isConcertGuide()) {
                            headerTextView.text = teaser.getHeaderText(navHelper.language)
                            titleView.text = teaser.displayTitle
                            titleView.visibility = View.VISIBLE
                        } else {
                            headerTextView.text = teaser.displayTitle
                            titleView.text = teaser.getTitleOrDateTime(context, navHelper.language, TeaserElementType.TV_GUIDE, context.resources.getBoolean(R.bool.isTablet))
                        }
                    }
                    val badgeView = stageItem.findViewById<TextView>(R.id.emac_teaser_badge)
                    val badgeBackground = stageItem.findViewById<View>(R.id.emac_teaser_badge_container)
                    val badgeImage = stageItem.findViewById<ImageView>(R.id.emac_teaser_badge_image)
                    // Reset on every item, then set to true only for TV_LIVE sticker labels; every
                    // other state hides the badge container.
                    badgeView?.isAllCaps = false
                    when (val emacTeaserState = teaser.getEmacState()) {
                        is EmacStateContainer.StickerLabel -> {
                            if (emacTeaserState.labelState == EmacLabelState.TV_LIVE) {
                                badgeView?.isAllCaps = true
                            }
                            TeaserUtils.bindStickerLabel(badgeView, badgeImage, badgeBackground, emacTeaserState)
                        }
                        else -> ViewBinders.hide(badgeBackground!!)
                    }
                    val imageView: ImageView? = stageItem.findViewById(R.id.teaser_image)
                    imageView?.also { imageViewFound ->
                        TeaserImageLoader.loadImage(imageViewFound, teaser, imageUrl) {url -> imageUrl = url}
                    }
                    // Uses the favourite flag set earlier in this method for authenticated users.
                    stageItem.findViewById<View>(R.id.guides_stage_teaser_favorite)!!.visibility = if (teaser.isFavourite()) View.VISIBLE else View.GONE
                    // The tag lets updateFavourite, updateProgress and the guest branch below find
                    // this item by programId; with duplicate programIds findViewWithTag returns
                    // only the first match.
                    stageItem.tag = teaser.programId

                    stageItem.setOnClickListener { onTeaserClick(teaser, null) }
                }
            }
        }
        // For guests, each static item's progress bar is hidden and no observers are registered.
        if (userStatusManager.isAuthenticated(true)) {
            observeTeasers()
        } else {
            for (teaser in stageItems) {
                staticContainer?.findViewWithTag<View>(teaser.programId)?.let {
                    it.findViewById<ProgressBar>(R.id.guide_stage_progress)?.visibility = View.GONE
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // observeForever registrations would otherwise keep this view referenced after it leaves
        // the window.
        removeObservers()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        // GONE removes observers. Any other visibility removes them and registers them again
        // through observeTeasers.
        if (visibility == View.GONE) {
            removeObservers()
        } else {
            removeObservers()
            observeTeasers()
        }
        super.onWindowVisibilityChanged(visibility)
    }

}
