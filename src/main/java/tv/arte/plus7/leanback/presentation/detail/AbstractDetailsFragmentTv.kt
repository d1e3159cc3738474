/*
 * Provides the shared base for a TV details screen. onCreate restores the content id, image URL
 * and deeplink source, and onViewCreated loads the detail image with Glide. When that image
 * arrives, or fails to load, onDetailImageReady fills the overview row with the bitmap or a
 * placeholder, attaches the actions, appends rows and releases the postponed enter transition.
 * loadBackgroundImage builds a parallax background on its first use and then swaps in each new
 * bitmap. The background and overview fields are set in onViewCreated, so the image and background
 * callbacks depend on that method having run first.
 */
package tv.arte.plus7.leanback.presentation.detail

import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat
import androidx.leanback.app.DetailsCustomSupportFragmentBackgroundController
import androidx.leanback.app.m_2
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.graphics.FitWidthBitmapDrawable
import androidx.leanback.widget.CustomDetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper
import androidx.leanback.widget.ParallaxTarget
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.e1
import androidx.leanback.widget.Action
import androidx.leanback.widget.l_2
import androidx.leanback.widget.DetailsParallaxDrawable
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import callbacks.DetailCallbacks

import kotlinx.coroutines.launch

import navigation.findDetailNavigator

import player.PlayerInfo

import requests.RequestItem
import requests.TeaserMenuHost

import tv.arte.plus7.R
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.leanback.presentation.rows.RowBuilder
import tv.arte.plus7.leanback.presentation.rows.RowHeaderType
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.autoCleared
import tv.arte.plus7.presentation.navigation.RequestableFragmentType
import app.auth.AuthManager as UserStatusManager
import tv.arte.plus7.viewmodel.EmacZone
import tv.arte.plus7.viewmodel.TeaserInterface

/**
 * Subclasses supply the actions keyed by id and the row presenter; the iteration order of the
 * actions map sets both the order of the buttons and the index that updateActions uses.
 */
abstract class AbstractDetailsFragmentTv : DetailsSupportFragment(), DetailCallbacks, TeaserMenuHost {

    lateinit var preferenceFactory: PreferenceFactory
    override lateinit var userStatusManager: UserStatusManager
    override lateinit var analytics: Analytics

    /**
     * Created lazily on the main looper, so every delayed post below runs on the UI thread.
     */
    protected val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Assigned in onViewCreated and read back in loadBackgroundImage's Glide callback.
     */
    private var detailsBackground: DetailsCustomSupportFragmentBackgroundController by autoCleared()

    /**
     * The private setter means only this class replaces the row; it is created in onCreate and
     * then created again in onViewCreated.
     */
    var detailsOverview: CustomDetailsOverviewRow by autoCleared()
        private set

    /**
     * All three start empty or null and are filled in onCreate; an empty imageUrl makes
     * onViewCreated skip postponing the enter transition.
     */
    protected var contentId = ""
    protected var deeplinkSource: String? = null
    protected var imageUrl = ""

    abstract val actions: Map<Int, Action>
    abstract val rowPresenter: e1

    override val playerInfo: PlayerInfo?
        get() = null

    /**
     * lightDelay picks a 0 ms or 400 ms wait before the transition starts; both calls shown here
     * pass false, so they wait 400 ms.
     */
    fun onDetailImageReady(
        drawable: Bitmap?,
        actions: Map<Int, Action>,
        lightDelay: Boolean
    ) {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.let { activity ->
            val rowsBuilder = RowBuilder(
                zones = ArrayList(), activity = null, fragment = this
            )
            // A non-null bitmap is wrapped for the row; on failure the placeholder is assigned
            // only when it differs by identity from the current drawable.
            if (drawable != null) {
                detailsOverview.c = BitmapDrawable(context!!.resources, drawable)
                detailsOverview.b()
            } else {
                val placeholder = ContextCompat.getDrawable(activity, R.drawable.bg_empty_placeholder_middle_size)
                if (detailsOverview.c !== placeholder) {
                    detailsOverview.c = placeholder
                    detailsOverview.b()
                }
            }
            // Each action is added in map iteration order, for example keys 1, 3, 5 give buttons
            // in that order.
            val actionsAdapter = ArrayObjectAdapter().apply {
                setPresenterSelector(l_2())
                actions.forEach { (_, item) ->
                    add(item)
                }
            }
            detailsOverview.c(actionsAdapter)
            val rowsAdapter = rowsBuilder.rowsAdapter
            // The adapter's current size is passed as the position, which places the overview
            // after any existing items.
            rowsAdapter.g(rowsAdapter.c.size, detailsOverview)
            lifecycleScope.launch {
                g1(rowsBuilder.createRows(RowHeaderType.DETAILS))
            }
            // Starts the transition postponed in onViewCreated, after 0 ms or 400 ms depending on
            // lightDelay.
            handler.postDelayed({
                activity.supportStartPostponedEnterTransition()
            }, if (lightDelay) 0L else 400L)
        }
    }

    /**
     * The cast to ArteTvActivity fails with an exception if the fragment is hosted by any other
     * activity or has none.
     */
    override fun onCreate(savedState: Bundle?) {
        (activity as ArteTvActivity).let { activity ->
            super.onCreate(savedState)
            // Saved state takes priority over arguments. If neither is present, or the key is
            // missing, the content id falls back to "".
            contentId = (savedState ?: arguments)?.run {
                getString("DETAIL_FRAGMENT_CONTENT_ID_EXTRA", "").also {
                    imageUrl = getString("DETAIL_FRAGMENT_IMAGE_URL_EXTRA", "")
                    deeplinkSource = getString("DETAIL_FRAGMENT_DEEPLINK_SOURCE_EXTRA", null)
                }
            } ?: ""

            // The live flag is read only from arguments and is never saved in onSaveInstanceState.
            arguments?.let {
                w = it.getBoolean("DETAIL_FRAGMENT_LIVE_EXTRA", false)
            }

            detailsOverview = CustomDetailsOverviewRow(Any())

            FullWidthDetailsOverviewSharedElementHelper()
                .setSharedElementEnterTransition(
                    activity,
                    "ARTE_DETAILS_SUPPORT_TRANSITION"
                )
        }
        t.d(p)
    }

    /**
     * Stores the id and URL under the same keys onCreate reads, so a recreated fragment reloads
     * the same content.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("DETAIL_FRAGMENT_CONTENT_ID_EXTRA", contentId)
        outState.putString("DETAIL_FRAGMENT_IMAGE_URL_EXTRA", imageUrl)
        super.onSaveInstanceState(outState)
    }

    /**
     * The background controller is created here, so it exists before any background bitmap
     * arrives.
     */
    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        detailsBackground = DetailsCustomSupportFragmentBackgroundController(this)
        detailsOverview = CustomDetailsOverviewRow(Any())
        val presenter = rowPresenter
        // Reassigns the presenter only when it is a different instance, avoiding a redundant
        // update.
        if (n0 !== presenter) {
            n0 = presenter
            k0?.f1(presenter)
        }

        // With an image URL, the transition waits for the detail image. Without one, the
        // transition starts at once and onDetailsStart runs immediately.
        if (imageUrl.isNotEmpty()) {
            activity?.window?.allowEnterTransitionOverlap = true
            activity?.supportPostponeEnterTransition()
        } else {
            activity?.supportStartPostponedEnterTransition()
            onDetailsStart()
        }

        // Both outcomes go through onDetailImageReady: success passes the bitmap, and failure
        // passes null so the placeholder is shown.
        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onDetailImageReady(resource, actions, false)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onDetailImageReady(null, actions, false)
                }
            })
    }

    /**
     * Each call starts a new Glide request bound to this fragment; everything happens in the ready
     * callback.
     */
    fun loadBackgroundImage(backgroundImageUrl: String) {
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                context?.let { context ->
                    val background = detailsBackground
                    // Applies the background colour to the controller and, if the bottom layer is
                    // already a ColorDrawable, recolours it in place.
                    val color = ContextCompat.getColor(context, R.color.c04background)
                    background.e = color
                    val currentBottom = background.b?.c
                    if (currentBottom is ColorDrawable) {
                        currentBottom.color = color
                    }
                    // When no detail image URL exists, the background bitmap also serves as the
                    // overview image.
                    if (imageUrl.isBlank()) {
                        detailsOverview.c = BitmapDrawable(context.resources, resource)
                        detailsOverview.b()
                    }
                }

                // Builds the parallax background once: a cover drawable on top of a solid color
                val controller = detailsBackground
                // The cover's vertical offset animates from 0 to minus this dimension; for
                // example, 40 px lets the cover move up by up to 40 px.
                val parallaxOffset = controller.a.context!!.resources
                    .getDimensionPixelSize(R.dimen.lb_details_cover_drawable_parallax_movement)
                val coverDrawable = FitWidthBitmapDrawable()
                val bottomDrawable = ColorDrawable()
                val coverTarget = ParallaxTarget.PropertyValuesHolderTarget(
                    coverDrawable,
                    PropertyValuesHolder.ofInt(FitWidthBitmapDrawable.PROPERTY_VERTICAL_OFFSET, 0, -parallaxOffset)
                )
                // Runs only while b is still null, so the parallax drawable is created once per
                // controller.
                if (controller.b == null) {
                    controller.d?.let { coverDrawable.setBitmap(it) }
                    if (controller.e != 0) {
                        bottomDrawable.color = controller.e
                    }
                    val parallaxDrawable = DetailsParallaxDrawable(
                        controller.a.context, controller.a.e1(), coverDrawable, bottomDrawable, coverTarget
                    )
                    controller.b = parallaxDrawable
                    val fragment = controller.a
                    fragment.g0?.background = parallaxDrawable
                    fragment.h0 = parallaxDrawable
                    controller.c = m_2(null, controller.a.e1(), controller.b.a(0).b)
                }

                // Applies the loaded bitmap to the cover drawable
                val coverController = detailsBackground
                // Keeps the bitmap on the controller and pushes it to the cover layer only if that
                // layer is a FitWidthBitmapDrawable.
                coverController.d = resource
                val cover = coverController.b?.a(0)?.b
                if (cover is FitWidthBitmapDrawable) {
                    cover.setBitmap(coverController.d)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        Glide.with(this)
            .asBitmap()
            .load(backgroundImageUrl)
            .into(target)
    }

    /**
     * zoneIndex defaults to 0. A non-live page calls onDetailsStart 400 ms after the rows are set,
     * while a live page calls c1 right away.
     */
    fun onZoneListReady(zones: List<EmacZone>, zoneIndex: Int = 0, isLivePage: Boolean = false) {
        val rowsBuilder = RowBuilder(
            zones = zones, activity = null, fragment = this, zoneIndex = zoneIndex, isLivePage = isLivePage
        )
        val rowsAdapter = rowsBuilder.rowsAdapter
        rowsAdapter.g(rowsAdapter.c.size, detailsOverview)
        lifecycleScope.launch {
            g1(rowsBuilder.createRows(RowHeaderType.DETAILS))
            if (!isLivePage) handler.postDelayed({ onDetailsStart() }, 400L)
            else c1()
        }
    }

    /**
     * Does nothing if actionId is absent. When the map holds more actions than
     * detailsOverview.f.f() reports, every action is rebuilt; otherwise the single action is
     * patched in place.
     */
    fun updateActions(
        actions: Map<Int, Action>, actionId: Int, assetId: Long
    ) {
        actions[actionId]?.let {
            if (actions.size > detailsOverview.f.f()) {
                val actionsAdapter = ArrayObjectAdapter().apply {
                    setPresenterSelector(l_2())
                    actions.forEach { (_, item) ->
                        h(updateWatchAgainAction(item, assetId))
                    }
                }
                detailsOverview.c(actionsAdapter)
            } else {
                // The index follows key order; for keys 1, 3, 5 and actionId 3 it is 1.
                val index = actions.keys.toList().indexOf(actionId)
                val item = detailsOverview.f.a(index) as? Action
                // Copies the label and the e value only when the existing item's a equals assetId.
                if (item != null && item.a == assetId) {
                    updateWatchAgainAction(it, assetId)
                    item.c = it.c
                    item.e = it.e
                    detailsOverview.f.a.c(index, 1)
                }
            }
        }
    }

    override fun onPlaybackEnd() {
        // no-op
    }

    /**
     * Mutates and returns the same instance. The label becomes "watch again" only when assetId is
     * 0 and e is 100; for example, assetId 7 leaves it unchanged.
     */
    fun updateWatchAgainAction(action: Action, assetId: Long): Action {
        return action.apply {
            if (assetId == 0L && e == 100) c =
                requireContext().getString(R.string.detail__action_watch_again)
        }
    }

    override fun d1(): Int = R.layout.custom_details_fragment

    /**
     * Uses the child fragment manager, so the menu belongs to this fragment.
     */
    override fun showTeaserMenu(menuAnchor: View, item: TeaserInterface) {
        openTeaserMenu(childFragmentManager, item)
    }

    /**
     * Opens a grid only for GRID_FRAGMENT items with a non-empty zone id; a null navigator also
     * means nothing happens.
     */
    fun openGridFragment(item: RequestItem) {
        if (item.fragmentType == RequestableFragmentType.GRID_FRAGMENT) {
            item.zoneId?.let { zoneId ->
                if (zoneId.isNotEmpty()) {
                    findDetailNavigator(this)?.showGrid(
                        zoneId,
                        item.title,
                        false,
                        null
                    )
                }
            }
        }
    }

}
