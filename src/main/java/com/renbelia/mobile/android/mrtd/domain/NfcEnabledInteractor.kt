package com.renbelia.mobile.android.mrtd.domain

internal class NfcEnabledInteractor(private val repository: INfcStateRepository) {

    /**
     * Queries the repository on every call; nothing is cached here.
     */
    fun isEnabled() = repository.getState().adapterEnabled
}
