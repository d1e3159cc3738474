package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.di

import javax.inject.Qualifier

/** Qualifies the preferences the biometric consent is cached in. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BiometricConsentPreferences
