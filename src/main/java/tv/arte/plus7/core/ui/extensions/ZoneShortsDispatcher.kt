/*
 * Runs one of four callbacks picked by an integer code. The untyped target and value are cast to
 * the types the chosen branch needs. Every branch returns Unit except the last, which returns the
 * view model created by the given factory.
 */
package tv.arte.plus7.core.ui.extensions

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import app.zone2.ZoneData
import android.view.View
import logging.AppLogger
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.shorts.ShortsBoringLayouts
import tv.arte.plus7.mobile.presentation.shorts.ShortsFragment
import tv.arte.plus7.mobile.presentation.shorts.ShortsSource
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

/**
 * Callback whose behaviour on [target] is selected by [action].
 */
internal class ZoneShortsDispatcher(val target: Any, val action: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (action) {
            0 -> {
                // Code 0 is what FragmentViewBinder sends for each new view lifecycle owner. It
                // attaches a ViewLifecycleObserver for the target binder to that owner's
                // lifecycle.
                val owner = value as LifecycleOwner
                val lifecycle = owner.lifecycle
                lifecycle.addObserver(@Suppress("UNCHECKED_CAST") ViewLifecycleObserver(target as FragmentViewBinder<View>))
                return Unit
            }
            1 -> {
                val zone = value as ZoneData
                AppLogger.logger.debug("Filter on Error in factory called for <${zone.codeString}> of type <${zone.zoneType}>")
                val code = zone.codeString
                @Suppress("UNCHECKED_CAST")
                val errorZones = target as SnapshotStateList<String>
                // Each zone's code is added to the target list only once. For example, a zone that
                // fails three times appears there a single time.
                if (!errorZones.contains(code)) {
                    errorZones.add(code)
                }
                return Unit
            }
            2 -> {
                // Code 2 ignores value. It marks the home activity ready before asking it to
                // navigate.
                val activity = target as HomeActivityMobile
                activity.isReady = true
                activity.navigateWhenReady()
                return Unit
            }
            else -> {
                // Any other code creates the shorts view model from the fragment's arguments.
                // Missing arguments, a missing entry or a failed read all fall back to a main feed
                // source built with null.
                val factory = value as ShortsViewModel.Factory
                val arguments = (target as ShortsFragment).arguments
                val source: ShortsSource?
                if (arguments != null) {
                    val parcelable: Parcelable? = try {
                        // From API 33 on, the read goes through
                        // ShortsBoringLayouts.getPlayerContext. Older versions read the key with
                        // the generic getParcelable.
                        if (Build.VERSION.SDK_INT >= 33) {
                            ShortsBoringLayouts.getPlayerContext(arguments) as Parcelable?
                        } else {
                            arguments.getParcelable<ShortsSource>("EXTRA_SHORTS_FRAGMENT_PLAYER_CONTEXT")
                        }
                    } catch (e: Exception) {
                        // A failed read is logged as a warning and then treated the same as a
                        // missing entry.
                        AppLogger.logger.warn(e, "Bundle.parcelable failed to retrieve data for key <EXTRA_SHORTS_FRAGMENT_PLAYER_CONTEXT>")
                        null
                    }
                    source = parcelable as ShortsSource?
                } else {
                    source = null
                }
                return factory.create(source ?: ShortsSource.MainFeedSource(null))
            }
        }
    }
}
