/*
 * Ties flow collection to a lifecycle: both extensions build a FlowObserver, which registers
 * itself when constructed and starts or cancels collection as start and stop events arrive.
 */
package com.renbelia.mobile.android.commons.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * Uses an empty collector, so only the flow's own upstream effects run while the owner is started.
 */
fun <T> Flow<T>.observeInLifecycle(lifecycleOwner: LifecycleOwner) =
    this.observeOnLifecycle(lifecycleOwner) {}

fun <T> Flow<T>.observeOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    collector: suspend (T) -> Unit
) = FlowObserver(lifecycleOwner, this, collector)

/**
 * Collects [flow] with [collector] while [lifecycleOwner] is started: the collection starts on
 * ON_START, is cancelled on ON_STOP, and the observer goes away on ON_DESTROY.
 */
class FlowObserver<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit
) : LifecycleEventObserver {

    private var job: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Each ON_START launches a fresh collection in the owner's lifecycleScope, so the flow
            // restarts from its beginning. The job is kept so that ON_STOP can cancel it.
            Lifecycle.Event.ON_START -> job = source.lifecycleScope.launch { flow.collect { collector(it) } }
            Lifecycle.Event.ON_STOP -> {
                job?.cancel()
                job = null
            }
            Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
            else -> Unit
        }
    }
}
