/*
 * Gives a lifecycle that follows its host but can be held at CREATED, so camera work bound to it
 * runs only between startCamera and stopCamera, which set the registry's state directly.
 */
package com.renbelia.mobile.android.commons.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class CameraLifecycle(
    host: LifecycleOwner,
    disableAutoStart: Boolean = false
) : LifecycleOwner {

    private val registry: LifecycleRegistry = LifecycleRegistry(this)

    private val autoStartDisabled = disableAutoStart

    init {
        host.lifecycle.addObserver(
            object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // After stopCamera sets CREATED while the host is still resumed, the host's
                    // ON_PAUSE would move the registry up to STARTED, so it is skipped.
                    when (registry.currentState) {
                        Lifecycle.State.CREATED ->
                            when (event) {
                                Lifecycle.Event.ON_PAUSE -> return
                                else -> Unit
                            }

                        else -> Unit
                    }
                    // With auto start disabled, host events never raise the registry past CREATED;
                    // only startCamera can.
                    if (autoStartDisabled) {
                        when (event) {
                            Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME -> return
                            else -> Unit
                        }
                    }
                    registry.handleLifecycleEvent(event)
                }
            }
        )
    }

    fun startCamera() {
        // Does nothing before the host reaches CREATED or after DESTROYED.
        if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            registry.currentState = Lifecycle.State.RESUMED
        }
    }

    fun stopCamera() {
        registry.currentState = Lifecycle.State.CREATED
    }

    override val lifecycle: Lifecycle get() = registry
}
