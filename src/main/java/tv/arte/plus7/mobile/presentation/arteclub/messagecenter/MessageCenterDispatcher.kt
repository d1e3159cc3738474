/*
 * Routes one callback value to one of three targets, chosen by kind when the dispatcher is built.
 * Kind 0 forwards a URL string to a MessageCenterHandler, and kind 1 hands a NavigationObject to
 * HomeActivityMobile. Any other kind rebuilds a BasePlayerDetailsFragment's content from
 * ProgramContentData. The rebuild empties the fragment's container and refills it in a fixed
 * order: program details, a partner teaser, then a grid of further zones. Target and value are
 * cast without checks, so each kind must be paired with the matching target and value types or a
 * ClassCastException follows.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter

import app.navigation.model.NavigationObject
import ralsano.ZoneSpanSizeLookup
import app.ralsano.ZoneAdapter
import app.image.ImageUrlBuilder
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.core.ui.image.ImageLoader
import tv.arte.plus7.core.ui.playback.ProgramContentData
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.playback.BasePlayerDetailsFragment
import tv.arte.plus7.mobile.presentation.playback.PartnerClickListener
import tv.arte.plus7.mobile.presentation.playback.PartnerImageLayoutListener
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MessageCenterDispatcher(
    val target: Any,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null value ends the call quietly, while a non-String value throws
                // ClassCastException.
                val url = value as String? ?: return
                (target as MessageCenterHandler).invoke(url)
            }

            1 -> {
                // Unlike kind 0, a null value throws here, because the cast is to a non-null type.
                val navigationObject = value as NavigationObject
                val activity = target as HomeActivityMobile

                // The activity keeps the object and navigates once its page is ready, as it does
                // for its view model's navigation events.
                activity.pendingNavigation = navigationObject
                activity.navigateWhenReady()
            }

            else -> {
                val programContentData = value as ProgramContentData
                val fragment = target as BasePlayerDetailsFragment

                fragment.requireActivity().invalidateOptionsMenu()
                // Clearing zoneLayout and the container first makes a repeated call replace the
                // earlier content instead of stacking a second copy below it.
                fragment.zoneLayout = null
                fragment.container.takeIf { it.childCount > 0 }?.removeAllViews()

                // The play-next zone is added only when present; a missing program passes a null
                // id.
                programContentData.playNextZone?.let {
                    fragment.addZone(
                        it,
                        programContentData.arteProgram?.programId,
                        programContentData.pnzSelectedPosition
                    )
                }
                programContentData.arteProgram?.apply {
                    // When the view model hides the title, the toolbar shows the general error
                    // string instead, and a null program title becomes an empty string.
                    if (!fragment.playerViewModel.isTitleHidden()) {
                        fragment.setupToolbar(fragment.detailsView.toolbarBinding.toolbar, title ?: "", true)
                    } else {
                        fragment.setupToolbar(
                            fragment.detailsView.toolbarBinding.toolbar,
                            fragment.getString(R.string.error_general_titel),
                            true
                        )
                    }
                    // Old info is cleared before binding; the last argument is true only for
                    // French content whose language the user has not overridden.
                    fragment.detailsContentView.clearProgramInfo()
                    fragment.detailsContentView.bindProgram(
                        this,
                        fragment.playerViewModel.isLanguageOverridden(),
                        programContentData.language,
                        programContentData.canBeDownloaded,
                        programContentData.language == RequestParamValues.Lang.FRENCH &&
                            !fragment.playerViewModel.isLanguageOverridden()
                    )

                    // Adding the same detailsContentView again relies on the container having been
                    // emptied above, since a view that still has a parent cannot be added.
                    fragment.container.addView(fragment.detailsContentView)

                    // Phones in landscape hide the whole container; the teaser and zone grid below
                    // are still added to it, just not shown.
                    if (!fragment.resources.getBoolean(R.bool.isTablet) &&
                        fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    ) {
                        fragment.container.gone()
                    }
                }

                programContentData.partnerZone?.apply {
                    val layout = LinearLayout(fragment.requireContext())
                    val layoutView = LayoutInflater.from(fragment.requireContext())
                        .inflate(R.layout.merchandise_teaser_layout, fragment.container, false)
                        .apply {
                            findViewById<TextView>(R.id.tv_title)!!
                                .setText(R.string.label_shop_online)
                        }
                    // Width 0 with weight 1 lets the horizontal LinearLayout size the teaser: on
                    // tablets weightSum 2 gives it half the row, on phones the weights sum to 1 so
                    // it fills the row, less the margins in both cases.
                    val layoutViewParam = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f)
                    val margin = fragment.resources.getDimension(R.dimen.xxxlarge).toInt()
                    layoutViewParam.setMargins(margin, margin, margin, margin)

                    if (fragment.resources.getBoolean(R.bool.isTablet)) {
                        layout.weightSum = 2f
                    }

                    layoutView.visible()
                    layout.addView(layoutView, layoutViewParam)
                    fragment.container.addView(layout)


                    layoutView.findViewById<ImageView>(R.id.iv_partner)?.let { imageView ->
                        // Load right away when already measured, otherwise wait for the next layout
                        if (imageView.isLaidOut && !imageView.isLayoutRequested) {
                            // The measured width goes into the image URL so the request fits the
                            // view's real size, which is why an unmeasured view has to wait.
                            ImageLoader.loadImage(
                                fragment,
                                imageView,
                                ImageUrlBuilder.build(
                                    EmacModelEnums.ImageFormat.LANDSCAPE,
                                    imageView.measuredWidth,
                                    imageUrl,
                                    false
                                ),
                                ImageLoader.ErrorImageSize.BIG
                            )
                        } else {
                            imageView.addOnLayoutChangeListener(
                                PartnerImageLayoutListener(fragment, imageView, this)
                            )
                        }
                    }

                    // A click anywhere on the teaser, not only on the image, reaches
                    // PartnerClickListener with this partner zone.
                    layoutView.setOnClickListener(PartnerClickListener(this, fragment, 0))
                }

                // Each call replaces the fragment's RecyclerView and ZoneAdapter; the previous
                // RecyclerView was already removed from the container above.
                fragment.recyclerView = RecyclerView(fragment.requireContext())
                val recyclerParam = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                fragment.adapter = ZoneAdapter(
                    fragment,
                    fragment.zoneCallback,
                    fragment.teaserCallback,
                    null,
                )
                fragment.adapter?.setZones(programContentData.otherZones)

                fragment.recyclerView?.layoutManager = GridLayoutManager(
                    fragment.requireContext(),
                    fragment.resources.getInteger(R.integer.program_details_tabs_columns)
                ).apply {
                    // The lookup is set only when an adapter exists, and it reads both the adapter
                    // and this manager, whose column count comes from
                    // program_details_tabs_columns.
                    spanSizeLookup = fragment.adapter?.let { ZoneSpanSizeLookup(it, this) }
                }
                fragment.recyclerView?.adapter = fragment.adapter
                recyclerParam.topMargin = fragment.resources.getDimension(R.dimen.smallpadding).toInt()
                // Added last, so the zone grid sits below the details and the partner teaser,
                // separated by a smallpadding top margin.
                fragment.container.addView(fragment.recyclerView, recyclerParam)
            }
        }
    }
}
