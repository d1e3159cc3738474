/*
 * Lists four numbered address formats plus an UNKNOWN value.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain

internal enum class AddressFormatEntity {
    FORMAT_1,
    FORMAT_2,
    FORMAT_3,
    FORMAT_4,
    UNKNOWN
}
