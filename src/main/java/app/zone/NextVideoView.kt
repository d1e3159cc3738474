/*
 * Shows the first teaser of a zone as a next-video card. The card holds an image, a title in both
 * the compact and expanded layouts, a duration, tap and long-press listeners, and a separate
 * spoken summary. It starts in the compact4 state. bindZone fills it and, with touch exploration
 * on, moves it to the transition end. The fragment, long-click listener and download callback are
 * kept in fields, and ZoneLongClickListener reads the long-click listener from here.
 */
package app.zone

import tv.arte.plus7.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import app.image.BitmapConsumer
import app.image.loadWhenMeasured
import app.program.ProgramTeaser
import app.program.Zone
import logging.AppLogger
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.lazyFindView
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.mobile.presentation.playback.BasePlayerDetailsFragment

/**
 * Zone view for next video details.
 */
class NextVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), ZoneView {
    /**
     * Padding, teaser refresh and paging have no effect on this card.
     */
    override fun applyPadding(i: Int) {}

    override fun refreshTeaser(id: String?) {}

    override fun showTeasers(nextPage: String?, newTeasers: List<ProgramTeaser>) {}

    // region view bindings
    private val nextVideoDuration: TextView by lazyFindView(R.id.detailNextVideoDuration)
    private val nextVideoTitle: TextView by lazyFindView(R.id.detailNextVideoTitle)
    private val nextVideoImage: ImageView by lazyFindView(R.id.detailNextVideoImage)
    private val nextVideoTitleExpanded: TextView by lazyFindView(R.id.detailNextVideoTitleExpanded)
    private val programClickableContent: View by lazyFindView(R.id.programClickableContent)
    // endregion

    private val programAccessibilityNextVideo: View
    var fragment: BasePlayerDetailsFragment? = null
    /**
     * Read by ZoneLongClickListener at press time, so the listener from the latest bind is used.
     */
    var longClickListener: TeaserContextMenuListener? = null
    var teaserCallback: TeaserDownloadBinder? = null

    override val view: MotionLayout
        get() = this

    override fun bindZone(
        zone: Zone,
        title: String?,
        programId: String?,
        fragment: BasePlayerDetailsFragment?,
        longClickListener: TeaserContextMenuListener,
        scrollTo: Boolean,
        teaserCallback: TeaserDownloadBinder?
    ) {
        // These are stored before the empty check, so they are kept even when the card is hidden.
        this.fragment = fragment
        this.longClickListener = longClickListener
        this.teaserCallback = teaserCallback
        val teasers = zone.ralsaNo
        if (teasers.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        val teaser = teasers.firstOrNull() ?: return
        visibility = VISIBLE
        // The URL callback is ResultHandler of kind 0, which ignores its argument.
        nextVideoImage.loadWhenMeasured(
            teaser, null,
            BitmapConsumer(),
            { url: String? -> ResultHandler(0).invoke(url) },
            false
        )
        nextVideoTitle.text = teaser.displayTitle
        nextVideoTitleExpanded.text = teaser.displayTitle
        // A null or empty duration hides its label instead of showing blank text.
        if (teaser.durationLabel.isNullOrEmpty()) {
            nextVideoDuration.gone()
        } else {
            nextVideoDuration.text = teaser.durationLabel
            nextVideoDuration.visible()
        }
        programClickableContent.setOnClickListener(ZoneClickListener(0, this, teaser))
        programClickableContent.setOnLongClickListener(ZoneLongClickListener(this, teaser))
        // Every successful bind resets the fragment's expanded flag to false.
        fragment?.let { it.expanded = false }
        programAccessibilityNextVideo.setOnClickListener(NextVideoAccessibilityClickListener(this, teaser))

        val nextVideoLabel = resources.getString(R.string.nextVideo)
        val currentTitle = teaser.displayTitle
        val currentDuration = if (teaser.durationLabel.isNullOrEmpty()) "" else teaser.durationLabel
        // The label, title and duration are joined with no separators into one spoken description.
        val composedNextVideoDescription = "$nextVideoLabel$currentTitle$currentDuration"
        programAccessibilityNextVideo.contentDescription = composedNextVideoDescription
        val am = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        if (am?.isTouchExplorationEnabled == true) {
            programAccessibilityNextVideo.visibility = View.VISIBLE
            transitionToEnd()
        }
    }

    init {
        AppLogger.debug("ViewLifeCycle: Constructor Init - ${NextVideoView::class.java.simpleName}")
        // Inflation must come before the findViewById below. The lazy views resolve on first use,
        // after this point.
        inflate(context, R.layout.zone_view_next_video, this)
        programAccessibilityNextVideo = findViewById(R.id.programAccessibilityNextVideo)
        setState(R.id.compact4, -1, -1)
    }

    /**
     * The scene is reloaded on every attach, after super, which is the reverse of CollectionView's
     * order.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadLayoutDescription(R.xml.constraints_nextvideo)
    }
}
