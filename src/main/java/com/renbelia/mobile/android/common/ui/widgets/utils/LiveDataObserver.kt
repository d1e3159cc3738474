/*
 * Moves the binding property's lifecycle registration from the previous view lifecycle owner to
 * each new one, and records the new owner so the following change can remove it.
 */
package com.renbelia.mobile.android.common.ui.widgets.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

internal class LiveDataObserver(
    private val binding: FragmentViewBindingProperty
) : Observer<LifecycleOwner?> {

    override fun onChanged(owner: LifecycleOwner?) {
        binding.lifecycleOwner?.lifecycle?.removeObserver(binding)
        (owner as LifecycleOwner).lifecycle.addObserver(binding)
        binding.lifecycleOwner = owner
    }

}
