package com.renbelia.mobile.android.commons.navigation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A screen's view model whose navigation the screen's coordinator carries out: each event sent
 * reaches the coordinator once, while the screen's view is started.
 */
internal abstract class NavigationViewModel : ViewModel(), NavigationEventSource {

    private val navigationEvents = Channel<NavigationEvent>(Channel.BUFFERED)

    fun sendCoordinatorEvent(event: NavigationEvent) {
        navigationEvents.trySend(event)
    }

    override fun getNavigationEvents(): Flow<NavigationEvent> = navigationEvents.receiveAsFlow()
}
