/*
 * Preference key under which the granted consent step index is stored.
 */
@file:JvmName("BiometricConsentCacheKt")

package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data

const val KEY_BIOMETRIC_CONSENT_GRANTED_STEP_INDEX =
    "KEY_BIOMETRIC_CONSENT_GRANTED_STEP_INDEX"
