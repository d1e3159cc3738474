/*
 * Keeps the freeze state behind NavigationCoordinator's event filtering. handle() records the last
 * dispatched event and its time, freeze() reports whether a new event must be suppressed, and
 * shouldUnfreeze() or unfreeze() clear that record. An activity or fragment resume clears only the
 * handled flag. A different event can then pass, while a repeat of the last one stays blocked
 * until the freeze expires or is cleared.
 */
package com.renbelia.mobile.android.commons.navigation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock.uptimeMillis

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class NavigationMediator : FragmentManager.FragmentLifecycleCallbacks(),
    Application.ActivityLifecycleCallbacks {

    /**
     * This starts at zero uptime, so the first expiry check only clears state that is already at
     * its defaults.
     */
    private var freezeTime: Long = UPTIME_DEFAULT
    private var lastEvent: NavigationEvent? = null
    private var handled: Boolean = false

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        handled = false
    }

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // do nothing
    }

    final override fun onActivityStarted(activity: Activity) {
        // do nothing
    }

    final override fun onActivityResumed(activity: Activity) {
        handled = false
    }

    final override fun onActivityPaused(activity: Activity) {
        // do nothing
    }

    final override fun onActivityStopped(activity: Activity) {
        // do nothing
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing
    }

    final override fun onActivityDestroyed(activity: Activity) {
        // do nothing
    }

    internal fun freeze(nextEvent: NavigationEvent): Boolean {
        // The comparison uses equals, so an event equal to the last one counts as a repeat even
        // when it is a different instance.
        return handled || nextEvent == lastEvent
    }

    internal fun shouldUnfreeze() {
        // The comparison is strictly greater, so exactly 3000 ms after handle() the freeze still
        // holds.
        if (uptimeMillis() - freezeTime > NavigationDefaults.FREEZE_TIME) {
            unfreeze()
        }
    }

    internal fun unfreeze() {
        lastEvent = null
        handled = false
    }

    internal fun handle(handledEvent: NavigationEvent) {
        // The event is recorded only after the subclass reports success, which starts a new freeze
        // window from this moment.
        freezeTime = uptimeMillis()
        lastEvent = handledEvent
        handled = true
    }

    private companion object {
        const val UPTIME_DEFAULT = 0L
    }

}
