/*
 * Builds the parts of the biometric consent: a Retrofit service created through ApiServiceFactory
 * with the shared client, call adapter and Gson; a private preferences file for the consent; and
 * the repository bound as its interface.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.renbelia.mobile.android.remote.ApiServiceFactory
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.BiometricConsentApiService
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.BiometricConsentRepository
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.IBiometricConsentRepository
import okhttp3.OkHttpClient
import retrofit2.CallAdapter

/**
 * Provides the biometric consent's service, cache and repository.
 */
object BiometricConsentModule {

    /**
     * This name differs from the session status file name, so the two caches are kept in separate
     * files.
     */
    private const val PREFERENCES_NAME = "yds_biometric_consent"

    internal fun providesApiService(
        apiServiceFactory: ApiServiceFactory,
        okHttpClient: OkHttpClient,
        networkResponseAdapterFactory: CallAdapter.Factory,
        gson: Gson
    ): BiometricConsentApiService = apiServiceFactory.createService(
        BiometricConsentApiService::class.java, okHttpClient, networkResponseAdapterFactory, gson
    )

    /**
     * The qualifier tells these preferences apart from other SharedPreferences bindings, such as
     * the unqualified session status ones.
     */
    @BiometricConsentPreferences
    fun providesBiometricConsentPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Returns the same object, typed as the interface.
     */
    internal fun providesBiometricConsentRepository(repository: BiometricConsentRepository): IBiometricConsentRepository =
        repository
}
