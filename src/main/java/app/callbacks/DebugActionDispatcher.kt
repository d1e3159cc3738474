/*
 * Routes untyped callbacks to one of five actions chosen by an integer. Each action casts both the
 * owner and the value to the types it needs, so a mismatch throws ClassCastException. Three
 * actions write debug flags into preferences, one forwards a network status, and one fills or
 * refreshes the concert guide list. Every call returns Unit.
 */
package app.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import app.program.Zone
import tv.arte.plus7.core.common.network.NetworkStatus
import tv.arte.plus7.core.model.environmenttypes.EmacEnvironments
import tv.arte.plus7.core.model.teaser.TeaserElementType
import tv.arte.plus7.core.preferences.DebugPreferences
import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment
import tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideFragment
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2
import tv.arte.plus7.mobile.presentation.preferences.videodebug.VideoDebugViewModel
import sst.model.SSTControl
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter

// Runs one of several actions on [owner], selected by [dispatchKind].
class DebugActionDispatcher(
    val owner: Any,
    val dispatchKind: Int
) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any {
        // Kinds 0 to 3 select fixed actions; any other value, negative ones included, takes the
        // else branch and expects a VideoDebugViewModel owner.
        when (dispatchKind) {
            0 -> (owner as DebugPreferences).preferences.putBoolean("debug.USE_MOCK_TV_GUIDE", value as Boolean)
            // The NetworkStatus goes to the onResult of whatever deferredValue currently holds.
            1 -> (owner as BaseComposeFragment).deferredValue.value.onResult(value as NetworkStatus)
            2 -> {
                val fragment = owner as ConcertGuideFragment
                val binding = fragment.binding
                val ralsaNo = value as Zone
                val contextType = TeaserElementType.CONCERT_GUIDE
                val preferredLanguage = fragment.preferenceFactory.languagePreferences.getLanguage()
                val guidesList = binding.guidesList
                // The adapter is built only on the first call for this list; later calls reuse it
                // and hand it the new zone through setZoneAndSubmit.
                if (guidesList.recyclerList.adapter == null) {
                    val recyclerList = guidesList.recyclerList
                    val clickHandler = guidesList.navigationHelper
                    // A long press opens the teaser's context menu; a click is tracked with the
                    // page's stats.
                    val collectionSource = TeaserContextMenuListener(fragment::onItemClicked)
                    val onImpression = TeaserDownloadBinder { trackingData ->
                        fragment.viewModel.serverSideTrackingRepository.trackTeaserInteraction(
                            fragment.viewModel.stats, trackingData, SSTControl(null, null, null)
                        )
                    }
                    // Besides the zone, only the context menu listener, language, navigation
                    // helper and impression callback vary; the other arguments are fixed literals.
                    recyclerList.adapter = TeaserAdapter(
                        ralsaNo,
                        null,
                        null,
                        collectionSource,
                        null,
                        null,
                        0,
                        false,
                        contextType,
                        preferredLanguage,
                        clickHandler,
                        true,
                        onImpression
                    )
                    val recyclerList2 = guidesList.recyclerList
                    // The layout manager is set only here, alongside the first adapter, so later
                    // calls rely on this branch having run once.
                    recyclerList2.layoutManager = LinearLayoutManager(guidesList.context)
                } else {
                    // This assumes any existing adapter is a TeaserAdapter, and another type
                    // would throw.
                    val adapter = guidesList.recyclerList.adapter
                    (adapter as TeaserAdapter).setZoneAndSubmit(ralsaNo, false)
                }
                // Both branches end scrolled to the first item with no offset; the safe call skips
                // this when no layout manager is set.
                val recyclerList = guidesList.recyclerList
                (recyclerList.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(0, 0)
            }
            3 -> {
                // Enable only the selected EMAC environment
                val environment = value as EmacEnvironments
                // Example: EMAC_PREPROD writes dev=false, preprod=true, prod=false. Writing all
                // three keys every time leaves exactly one true, which DebugCallbackHandler kind 2
                // reads back.
                val preferences = (owner as SettingsFragment2).preferenceFactory.debugPreferences.preferences
                when (environment) {
                    EmacEnvironments.EMAC_DEV -> {
                        preferences.putBoolean("debug.USE_DEV_EMAC", true)
                        preferences.putBoolean("debug.USE_PREPROD_EMAC", false)
                        preferences.putBoolean("debug.USE_PROD_EMAC", false)
                    }
                    EmacEnvironments.EMAC_PREPROD -> {
                        preferences.putBoolean("debug.USE_DEV_EMAC", false)
                        preferences.putBoolean("debug.USE_PREPROD_EMAC", true)
                        preferences.putBoolean("debug.USE_PROD_EMAC", false)
                    }
                    EmacEnvironments.EMAC_PROD -> {
                        preferences.putBoolean("debug.USE_DEV_EMAC", false)
                        preferences.putBoolean("debug.USE_PREPROD_EMAC", false)
                        preferences.putBoolean("debug.USE_PROD_EMAC", true)
                    }
                }
            }
            else -> {
                (owner as VideoDebugViewModel).preferenceFactory.debugPreferences.preferences
                    .putBoolean("debug.KEY_VIDEO_URL_OVERRIDE_ACTIVE", value as Boolean)
            }
        }
        // Unit is returned for every kind, so callers of this (Any?) -> Any get no result from it.
        return Unit
    }
}
