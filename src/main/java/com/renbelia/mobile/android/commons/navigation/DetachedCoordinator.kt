/*
 * Coordinator with its own NavigationMediator that cannot observe a lifecycle: start and stop
 * raise IllegalArgumentException, while destroy is ignored.
 */
package com.renbelia.mobile.android.commons.navigation

import androidx.lifecycle.LifecycleOwner

internal abstract class DetachedCoordinator : NavigationCoordinator(NavigationMediator()) {

    final override fun onStart(owner: LifecycleOwner) {
        throw IllegalArgumentException(ERROR_NO_ACTIVITY)
    }

    final override fun onStop(owner: LifecycleOwner) {
        // The mediator's freeze state is still cleared before the exception is thrown.
        super.onStop(owner)
        throw IllegalArgumentException(ERROR_NO_ACTIVITY)
    }

    final override fun onDestroy(owner: LifecycleOwner) {
        // do nothing
    }

    companion object {
        private const val ERROR_NO_ACTIVITY = "No activity - coordinator may not be bound"
    }

}
