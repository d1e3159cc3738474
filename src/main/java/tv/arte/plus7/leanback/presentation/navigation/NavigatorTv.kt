/*
 * Turns navigation requests in the TV app into activity launches. Most destinations become an
 * Intent or Bundle naming a RequestableFragmentType under "FRAGMENT_REQUESTED_EXTRA" for
 * FragmentHostActivity, players go to PlayerActivityTv, and menu destinations start MainActivity
 * with an "EXTRA_MENU_NAVIGATION" MenuItem. navigateFromTeaser, openTeaser and navigateTo choose a
 * case from a teaser or NavigationObject and call one of the open or play methods, handing
 * unmatched cases to the Navigator superclass. The constructor fills deeplinkResolver and
 * preferenceFactory from the application's TvInjector component, and navigateTo stores the
 * object's preview in navigatorExtra before dispatching.
 */
package tv.arte.plus7.leanback.presentation.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.fragment.app.FragmentActivity

import kotlin.Pair

import app.navigation.model.NavigationObject

import injection.TvComponentImpl
import injection.TvInjector

import detail.OpenDetailRunnable

import teaser.Teaser

import tv.arte.plus7.R
import tv.arte.plus7.api.common.StickerType
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.leanback.FragmentHostActivity
import tv.arte.plus7.leanback.MainActivity
import tv.arte.plus7.leanback.PlayerActivityTv
import tv.arte.plus7.leanback.browse.MenuItem
import tv.arte.plus7.leanback.presentation.grid.GridFragmentTv
import tv.arte.plus7.leanback.presentation.player.PlayerContainerFragmentTv
import tv.arte.plus7.leanback.presentation.settings.SettingsActivityTv
import tv.arte.plus7.leanback.presentation.teaser.TeaserViewImplTv
import tv.arte.plus7.presentation.base.grid.GridType
import tv.arte.plus7.presentation.base.grid.ModernGridType
import tv.arte.plus7.presentation.navigation.NavigationPath
import tv.arte.plus7.presentation.navigation.Navigator
import tv.arte.plus7.presentation.navigation.RequestableFragmentType
import tv.arte.plus7.viewmodel.TeaserInterface

/**
 * Also implements navigation.TeaserNavigator, whose callbacks (playLive, playTrailer and the
 * ProgramTeaser openDetail) are sent on to this class's own player and detail methods.
 */
class NavigatorTv : Navigator, navigation.TeaserNavigator {

	constructor(activity: FragmentActivity) : super(activity){
		// Both casts are unchecked Kotlin casts, so an application that is not a TvInjector, or a
		// component that is not a TvComponentImpl, makes construction throw ClassCastException.
		val component = (activity.applicationContext as TvInjector).component() as TvComponentImpl
		deeplinkResolver = component.appComponent.exposeDeeplinkResolver()
		preferenceFactory = component.appComponent.exposePreferenceFactory()
	}

	/** Opens the screen [navigationObject] names, from the current one. */
	fun navigate(navigationObject: NavigationObject) = navigateTo(navigationObject, null, false, null)

	/**
	 * emacPageCode is only used in the grid branch. A teaser that has a fragmentType is acted on
	 * only when that type is GRID_FRAGMENT and firstPageUrl is non-empty; any other fragmentType
	 * leads to no navigation.
	 */
	fun navigateFromTeaser(teaser: Teaser, emacPageCode: String?) {
		if (teaser.fragmentType == null) {    // resolve the teaser's deeplink first
			// The teaser id is parsed as a Uri, and the NavigationObject is handled inside the
			// resolver's callback, not on return from this method.
			deeplinkResolver.resolveUrl(Uri.parse(teaser.id)) { navigationObject ->
				if (navigationObject.path == NavigationPath.CATEGORY) {
					// A CATEGORY path with an id opens that id as a home page code without adding
					// to the back stack. A CATEGORY with a null or empty id, like every other
					// path, goes through the one-argument navigateTo.
					if (!navigationObject.id.isNullOrEmpty()) {
	                    openHomePage(navigationObject.id!!, false)
					} else {
						navigateTo(navigationObject)
					}
				} else {
					navigateTo(navigationObject)
				}
			}
		} else {
			// === compares identity, which for enum constants gives the same result as ==.
			if (teaser.fragmentType === RequestableFragmentType.GRID_FRAGMENT && !teaser.firstPageUrl.isNullOrEmpty()) {
				openGrid(teaser.firstPageUrl!!, teaser.isSearch, false, emacPageCode)
			}
		}
	}

	/**
	 * CLEAR_TASK with NEW_TASK discards the current task and starts MainActivity as the root of a
	 * new one, which also allows starting from the application context. A null uri leaves the
	 * intent with no data.
	 */
	override fun openUri(uri: Uri?) {
		val intent = Intent(activity.applicationContext, MainActivity::class.java)
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		intent.data = uri

		launchIntent(intent)
	}

	override fun openConcertMenu(addToBackStack: Boolean) {
		val intent = Intent(activity, MainActivity::class.java)
		intent.putExtra("EXTRA_MENU_NAVIGATION", MenuItem.CONCERT)
		// CLEAR_TOP finishes the activities above an existing MainActivity instead of stacking a
		// new one, and the extra carries MenuItem.CONCERT.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        launchIntent(intent)
	}

	fun playWithSticker(programId: String?, stickerType: StickerType?) {
		// Same launch as playProgram except that the sticker type is passed instead of a deeplink
		// source.
		openActivity(PlayerActivityTv::class.java, PlayerContainerFragmentTv.createArguments(programId, false, false, requestedFragmentType = RequestableFragmentType.PLAYER_FRAGMENT, stickerType = stickerType), false)
		// overridePendingTransition applies to the transition that is pending, so the fade pair
		// must stay directly after openActivity.
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
	}

	override fun playProgram(programId: String?, deeplinkSource: String?) {
		openActivity(PlayerActivityTv::class.java, PlayerContainerFragmentTv.createArguments(programId, false, false, requestedFragmentType = RequestableFragmentType.PLAYER_FRAGMENT, deeplinkSource = deeplinkSource), false)
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
	}

	override fun openLoginScreen() {
		// The capacity of 1 only presizes the Bundle for its single entry.
		val bundle = Bundle(1)
        bundle.putSerializable("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.LOGIN_FRAGMENT)
        openActivity(FragmentHostActivity::class.java, bundle, false)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

	fun openModernGrid(modernGridType: ModernGridType?) {
		val bundle = Bundle()
		bundle.putSerializable("MODERN_GRID_TYPE", modernGridType)
		bundle.putSerializable("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.MODERN_GRID_FRAGMENT)
        // openActivity is called without the back-stack argument here, so the default declared by
        // the superclass applies.
        openActivity(FragmentHostActivity::class.java, bundle)
	}

	/**
	 * Writes its four values under fixed keys. A null emacPageCode is stored as null, not left
	 * out.
	 */
	fun openGrid(firstPageUrl: String, isSearch: Boolean, addToBackStack: Boolean, emacPageCode: String?) {
		val requestableFragmentType = RequestableFragmentType.GRID_FRAGMENT
		val bundle = Bundle()
		bundle.putSerializable("FRAGMENT_REQUESTED_EXTRA", requestableFragmentType)
		bundle.putBoolean("GRID_IS_SEARCH", isSearch)
		bundle.putString("GRID_FIRST_PAGE_URL", firstPageUrl)
		bundle.putString("GRID_EMAC_PAGE_CODE", emacPageCode)
		openActivity(FragmentHostActivity::class.java, bundle, addToBackStack)
    }

	override fun openGridType(videoType: GridType, addToBackStack: Boolean) {
		val requestableFragmentType = RequestableFragmentType.GRID_FRAGMENT
		// Only the GridType is given; the sub-id argument is null and both flags are false.
		val arguments = GridFragmentTv.createArguments(videoType, null, false, requestableFragmentType, false)
		openActivity(FragmentHostActivity::class.java, arguments, addToBackStack)
	}

	fun playVideo(id: String, deeplinkSource: String? = null) {
        openActivity(PlayerActivityTv::class.java, PlayerContainerFragmentTv.createArguments(id, requestedFragmentType = RequestableFragmentType.PLAYER_FRAGMENT, deeplinkSource = deeplinkSource), false)
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

	fun playLiveStream() {
        // The literal "LIVE" stands in the program-id position, with isLive set to true.
        openActivity(PlayerActivityTv::class.java, PlayerContainerFragmentTv.createArguments("LIVE", isLive = true, requestedFragmentType = RequestableFragmentType.PLAYER_FRAGMENT), false)
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

	/** Plays the live stream (the long press of a live teaser). */
	override fun playLive() = playLiveStream()

	/** Plays a program's trailer, which the content API gives as a program of its own. */
	override fun playTrailer(trailerProgramId: String) = playVideo(trailerProgramId)

	/** Opens the detail screen of a teaser's program. */
	@Suppress("UNCHECKED_CAST")
	override fun openDetail(teaser: app.program.ProgramTeaser, pair: Pair<View, *>?) = openDetail(teaser.programId, pair as Pair<View, TeaserInterface>?, null)

	fun playClip(videoId: String?) {
        openActivity(PlayerActivityTv::class.java, PlayerContainerFragmentTv.createArguments(videoId, isClip = true, requestedFragmentType = RequestableFragmentType.PLAYER_FRAGMENT), false)
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

	/**
	 * Checks run in order. A teaser with an extraCode and a non-empty programId plays with that
	 * code as sticker even if it is also a live stream. Live streams come next, then playable
	 * teasers with an id. Anything else, including a playable teaser without an id, goes to
	 * Navigator.openTeaser.
	 */
	override fun openTeaser(teaserInterface: TeaserInterface, pair: Pair<View, TeaserInterface>?) {
		if (teaserInterface.extraCode != null && !teaserInterface.programId.isNullOrEmpty()) {
			playWithSticker(teaserInterface.programId!!, teaserInterface.extraCode)
		} else if (teaserInterface.isLiveStream()) {
			playLiveStream()
		} else if (teaserInterface.isPlayable() && !teaserInterface.programId.isNullOrEmpty()) {
			playProgram(teaserInterface.programId!!, null)
		} else {
			super.openTeaser(teaserInterface,pair)
		}
	}

	override fun navigateTo(navigationObject: NavigationObject, source: String?, closeCurrent: Boolean, pair: Pair<View, TeaserInterface>?) {
		val destination = navigationObject.path
		val extra = navigationObject.id
		val deeplinkSource = navigationObject.deeplinkSource
		// navigatorExtra is written before branching, so it changes even for paths that fall
		// through to super or do nothing.
		navigatorExtra = navigationObject.preview

		// branches are keyed by the ordinal of the NavigationPath constant
		when (destination.ordinal) {
			0 -> openDetail(extra, pair, deeplinkSource)
			3 -> openModernGrid(ModernGridType.SSO_FAVOURITES)
			// Branches guarded by isEmptyId do nothing for an empty id; they do not fall back to
			// super.
			9 -> if (!isEmptyId(extra)) {
				openCollection(extra!!, navigationObject.lang, closeCurrent, deeplinkSource = deeplinkSource)
			}
			11 -> if (!isEmptyId(extra)) {
				val requestableFragmentType = RequestableFragmentType.SUBCATEGORY_FRAGMENT
				val subId = extra!!
				// The id is passed as the second createArguments argument with no GridType, and
				// the last flag is true, unlike openGridType, which passes false.
				val args = GridFragmentTv.createArguments(null, subId, false, requestableFragmentType, true)
				openActivity(FragmentHostActivity::class.java, args, closeCurrent)
			}
			14 -> openGridType(GridType.ONLY_MAGAZINES, closeCurrent)
			// The query comes from navigationObject.query, not from the id.
			19 -> openSearch(navigationObject.query)
			22 -> openModernGrid(ModernGridType.SSO_LASTVIEWED)
			28 -> openConcertMenu(false)
			33 -> {
				val subcategoryParameter = navigationObject.query
				// Here the query, not the id, fills the second argument, and the third flag is
				// true.
				val arguments = GridFragmentTv.createArguments(null, subcategoryParameter, true, RequestableFragmentType.GRID_FRAGMENT, false)
				openActivity(FragmentHostActivity::class.java, arguments)
			}
			36 -> if (!isEmptyId(extra)) {
				// In this branch and the next, navigationObject.query is forwarded as the deeplink
				// source.
				playVideo(extra!!, navigationObject.query)
			}
			37, 38 -> if (!isEmptyId(extra)) {
				playProgram(extra!!, navigationObject.query)
			}
			39 -> playLiveStream()
			44 -> if (!isEmptyId(extra)) {
				playClip(extra!!)
			}

			else -> super.navigateTo(navigationObject, source, closeCurrent, pair)
		}
	}

	override fun openIntent(intent: Intent?) {
        // A null intent returns early, so nothing is launched.
        launchIntent(intent ?: return)
	}

	override fun openWebUrl(url: String?) {
		// A null url does nothing. Otherwise the url goes to FragmentHostActivity with
		// WEBVIEW_FRAGMENT and fades in and out.
		if (url != null) {
			val requestableFragmentType = RequestableFragmentType.WEBVIEW_FRAGMENT
			val bundle = Bundle()
			bundle.putSerializable("FRAGMENT_REQUESTED_EXTRA", requestableFragmentType)
			bundle.putString("EXTRA_WEB_ACTIVITY_URL", url)
			openActivity(FragmentHostActivity::class.java, bundle, false)
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
		}
	}

	override fun openCollection(id: String?, collectionUniverse: RequestParamValues.Lang?, closeCurrent: Boolean, pair: Pair<View, TeaserInterface>?,deeplinkSource: String?) {

		val intent = Intent(activity, FragmentHostActivity::class.java)
        // A null pair, or a pair without a TeaserInterface, stores a null image url.
        intent.putExtra("DETAIL_FRAGMENT_IMAGE_URL_EXTRA", pair?.second?.imageUrl)
		intent.putExtra("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.COLLECTION_FRAGMENT)
        intent.putExtra("DETAIL_FRAGMENT_CONTENT_ID_EXTRA", id)
		// The deeplink source is added only when present, so the receiver sees a missing key
		// rather than a null value.
		if (deeplinkSource != null) {
			intent.putExtra("DETAIL_FRAGMENT_DEEPLINK_SOURCE_EXTRA", deeplinkSource)
		}

        // pair is passed on to launchIntent along with the intent.
        launchIntent(intent, pair = pair)
	}
	override fun goBack(closeCurrent: Boolean) {
		// Delegates to closeScreen without reading closeCurrent.
		closeScreen()
	}

	override fun openDetail(id: String?, pair: Pair<View, TeaserInterface>?,deeplinkSource: String?) {
		val intent = Intent(activity, FragmentHostActivity::class.java)
		intent.putExtra("DETAIL_FRAGMENT_IMAGE_URL_EXTRA", pair?.second?.imageUrl)
		intent.putExtra("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.DETAIL_FRAGMENT)
		intent.putExtra("DETAIL_FRAGMENT_CONTENT_ID_EXTRA", id)
		if (deeplinkSource != null) {
			intent.putExtra("DETAIL_FRAGMENT_DEEPLINK_SOURCE_EXTRA", deeplinkSource)
		}
		// Handler() binds to the calling thread's Looper, so this must run on a Looper thread such
		// as the main thread. OpenDetailRunnable receives the pair, this navigator and the intent,
		// and runs after TeaserViewImplTv.transitionDuration milliseconds.
		Handler().postDelayed(OpenDetailRunnable(pair, this, intent), TeaserViewImplTv.transitionDuration)
	}

	override fun openHomePage(emacPageCode: String, addToBackStack: Boolean) {
		val requestableFragmentType = RequestableFragmentType.HOME_FRAGMENT
		val bundle = Bundle()
		// The page code is stored under "PAGE_CODE_EXTRA" next to HOME_FRAGMENT.
		bundle.putString("PAGE_CODE_EXTRA", emacPageCode)
		bundle.putSerializable("FRAGMENT_REQUESTED_EXTRA", requestableFragmentType)
		openActivity(FragmentHostActivity::class.java, bundle, addToBackStack)
	}

	override fun openHomeMenu(closeCurrent: Boolean) {
		// Unlike the live, My Arte, guide and search menus, this intent has no CLEAR_TOP flag.
		val intent = Intent(activity, MainActivity::class.java)
		intent.putExtra("EXTRA_MENU_NAVIGATION", MenuItem.HOME)
		launchIntent(intent)
	}

	override fun openLiveMenu() {
		val intent = Intent(activity, MainActivity::class.java)
		intent.putExtra("EXTRA_MENU_NAVIGATION", MenuItem.LIVE)
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		launchIntent(intent)
	}

	override fun openMyArteMenu() {
		val intent = Intent(activity, MainActivity::class.java)
		intent.putExtra("EXTRA_MENU_NAVIGATION", MenuItem.MY_ARTE)
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		launchIntent(intent)
	}

	override fun openGuide(closeCurrent: Boolean) {
		val intent = Intent(activity, MainActivity::class.java)
		intent.putExtra("EXTRA_MENU_NAVIGATION", MenuItem.GUIDE)
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

		launchIntent(intent)
	}

	override fun exit(closeCurrent: Boolean) {
		// Same as goBack, closeScreen is called whatever closeCurrent is.
		closeScreen()
	}

	override fun openSearch(query: String?) {
		val intent = Intent(activity, MainActivity::class.java)
		intent.putExtra("EXTRA_MENU_NAVIGATION", MenuItem.SEARCH)
		// A null query is stored as a null extra under "EXTRA_SEARCH_QUERY".
		intent.putExtra("EXTRA_SEARCH_QUERY", query)
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        launchIntent(intent)
	}

	override fun openSettings(settingsSection: String?, settingsSubsection: String?, closeCurrent: Boolean, resetBackstack: Boolean) {

		val intent = Intent(activity, SettingsActivityTv::class.java)
        launchIntent(intent)
		// Slides the settings screen in from the right while the current one fades out.
		activity.overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out)

	}

}
