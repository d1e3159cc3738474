package com.renbelia.mobile.android.commons.navigation

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/**
 * Collects with a no-op collector, so the flow runs only for its side effects.
 */
fun <T> Flow<T>.observeInLifecycle(lifecycleOwner: LifecycleOwner) =
    this.observeOnLifecycle(lifecycleOwner) {}

fun <T> Flow<T>.observeOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    collector: suspend (T) -> Unit
) = FlowObserver(lifecycleOwner, this, collector)
