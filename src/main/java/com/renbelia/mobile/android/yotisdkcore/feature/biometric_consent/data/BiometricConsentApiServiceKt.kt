/*
 * Relative path of the biometric consent endpoint, templated by session_id.
 */
@file:JvmName("BiometricConsentApiServiceKt")

package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data

internal const val URL_GIVE_BIOMETRIC_CONSENT = "/idverify/v1/sessions/{session_id}/biometric-consent"
