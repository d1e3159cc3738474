package com.renbelia.mobile.android.mrtd.domain.model

import androidx.annotation.Keep

/**
 * NONE keeps the default `adapterEnabled = false`, so only ACTIVE reports an enabled adapter.
 */
@Keep
enum class NfcState(val hasAdapter: Boolean, val adapterEnabled: Boolean = false) {
    // like a non-NFC device
    NONE(hasAdapter = false),

    // NFC disabled
    DISABLED(hasAdapter = true, adapterEnabled = false),

    // NFC enabled
    ACTIVE(hasAdapter = true, adapterEnabled = true)
}
