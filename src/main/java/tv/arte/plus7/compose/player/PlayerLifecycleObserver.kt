package tv.arte.plus7.compose.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Builds the managed player when the lifecycle starts and releases it when it stops, so no
 * player runs in the background.
 */
internal class PlayerLifecycleObserver(val playerManager: PlayerManager) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> playerManager.initialize()
            Lifecycle.Event.ON_STOP -> playerManager.release()
            else -> Unit
        }
    }
}
