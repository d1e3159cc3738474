/*
 * Gives each NFC state two flags. adapterEnabled defaults to false, so only ACTIVE reports it as
 * true.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.model

import androidx.annotation.Keep

@Keep
enum class NfcState(val hasAdapter: Boolean, val adapterEnabled: Boolean = false) {
    NONE(hasAdapter = false),
    DISABLED(hasAdapter = true),
    ACTIVE(hasAdapter = true, adapterEnabled = true)
}
