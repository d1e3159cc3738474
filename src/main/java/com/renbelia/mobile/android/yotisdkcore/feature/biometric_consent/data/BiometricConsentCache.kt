/*
 * Persists in SharedPreferences the step index at which biometric consent was granted, so it can
 * be read back later.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data

import android.content.SharedPreferences
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.di.BiometricConsentPreferences

internal class BiometricConsentCache(
    @BiometricConsentPreferences
    private val sharedPrefs: SharedPreferences
) {
    fun getBiometricConsentGrantedStepIndex(): Int {
        // Returns -1 when no index is stored, including after clearCache.
        return sharedPrefs.getInt(KEY_BIOMETRIC_CONSENT_GRANTED_STEP_INDEX, -1)
    }

    fun setBiometricConsentGrantedStepIndex(stepIndex: Int) {
        sharedPrefs.edit()
            .putInt(KEY_BIOMETRIC_CONSENT_GRANTED_STEP_INDEX, stepIndex)
            .apply()
    }

    fun clearCache() {
        // Removes every key in these preferences, not only the step index.
        sharedPrefs.edit().clear().apply()
    }
}
