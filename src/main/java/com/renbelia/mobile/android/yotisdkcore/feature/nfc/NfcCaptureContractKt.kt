/*
 * Holds the abort result code and chip data extra key that NfcCaptureContract reads.
 */
@file:JvmName("NfcCaptureContractKt")

package com.renbelia.mobile.android.yotisdkcore.feature.nfc

const val RESULT_NFC_ABORTED = 1
const val CHIP_DATA_EXTRA = "com.renbelia.mobile.android.yotisdkcore.feature.nfc.CHIP_DATA"
