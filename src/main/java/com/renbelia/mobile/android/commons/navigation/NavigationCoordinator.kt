/*
 * Base class for navigation coordinators. It hooks a private NavigationMediator into activity and
 * fragment lifecycle callbacks so that resumes reset its state. Each event is filtered through
 * that mediator before it reaches the subclass's onNavigationEvent, and successful handling starts
 * a freeze that onStop clears.
 */
package com.renbelia.mobile.android.commons.navigation

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal abstract class NavigationCoordinator(
    private val mediator: NavigationMediator
) : DefaultLifecycleObserver {

    fun bindActivity(activity: Activity) {
        // The mediator is registered on the Application, so a resume of any activity in the app
        // resets it, not only this activity's. The true flag also covers nested child fragments.
        activity.application.registerActivityLifecycleCallbacks(mediator)
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
            mediator, true
        )
    }

    fun bindFragment(fragment: Fragment) = fragment
        .parentFragmentManager.registerFragmentLifecycleCallbacks(mediator, true)

    fun unbindActivity(activity: Activity) {
        activity.application.unregisterActivityLifecycleCallbacks(mediator)
        (activity as? FragmentActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(mediator)
    }

    // While frozen, events are reported as handled without being dispatched
    fun handleNavigationEvent(event: NavigationEvent) = with(mediator) {
        // The expiry check runs first, so a freeze older than FREEZE_TIME cannot block this event.
        shouldUnfreeze()
        // Example: event A is handled at uptime 10000. Event B at 11000 returns true without being
        // dispatched. B at 13500 finds 3500 > 3000, so the freeze is cleared and B reaches
        // onNavigationEvent. A false result records nothing.
        freeze(event) || onNavigationEvent(event).also { handledSuccessfully ->
            if (handledSuccessfully) handle(event)
        }
    }

    abstract fun onNavigationEvent(event: NavigationEvent): Boolean

    override fun onStop(owner: LifecycleOwner) {
        mediator.unfreeze()
    }

}
