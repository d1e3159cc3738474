/*
 * Supplies a BiometricConsentApiService by resolving four dependencies from their providers and
 * handing them to the BiometricConsentModule singleton, which builds the service. get() pulls each
 * dependency again on every call and delegates to the static providesApiService, so this class
 * caches no instance; any reuse depends on how the component wires it. A null result from the
 * module is rejected before it is returned.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.di;

import javax.inject.Provider;

import com.google.gson.Gson;
import com.renbelia.mobile.android.remote.ApiServiceFactory;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.BiometricConsentApiService;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;

public final class BiometricConsentModule_ProvidesApiServiceFactory implements Provider<BiometricConsentApiService> {
   private final Provider<ApiServiceFactory> apiServiceFactoryProvider;
   private final Provider<OkHttpClient> okHttpClientProvider;
   private final Provider<CallAdapter.Factory> networkResponseAdapterFactoryProvider;
   private final Provider<Gson> gsonProvider;

   public BiometricConsentModule_ProvidesApiServiceFactory(Provider<ApiServiceFactory> apiServiceFactoryProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<CallAdapter.Factory> networkResponseAdapterFactoryProvider, Provider<Gson> gsonProvider) {
      this.apiServiceFactoryProvider = apiServiceFactoryProvider;
      this.okHttpClientProvider = okHttpClientProvider;
      this.networkResponseAdapterFactoryProvider = networkResponseAdapterFactoryProvider;
      this.gsonProvider = gsonProvider;
   }

   @Override
   public BiometricConsentApiService get() {
      // The four providers are resolved in parameter order. If any of them throws, no service is
      // built.
      return providesApiService(this.apiServiceFactoryProvider.get(), this.okHttpClientProvider.get(), this.networkResponseAdapterFactoryProvider.get(), this.gsonProvider.get());
   }

   /**
    * Static entry point for the component wiring. It only stores the providers and resolves
    * nothing until get() runs.
    */
   public static BiometricConsentModule_ProvidesApiServiceFactory create(Provider<ApiServiceFactory> apiServiceFactoryProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<CallAdapter.Factory> networkResponseAdapterFactoryProvider, Provider<Gson> gsonProvider) {
      return new BiometricConsentModule_ProvidesApiServiceFactory(apiServiceFactoryProvider, okHttpClientProvider, networkResponseAdapterFactoryProvider, gsonProvider);
   }

   public static BiometricConsentApiService providesApiService(ApiServiceFactory apiServiceFactory, OkHttpClient okHttpClient, CallAdapter.Factory networkResponseAdapterFactory, Gson gson) {
      BiometricConsentApiService service = BiometricConsentModule.INSTANCE.providesApiService(apiServiceFactory, okHttpClient, networkResponseAdapterFactory, gson);
      // A null from the module fails here with a NullPointerException, so callers never receive a
      // null service.
      Preconditions.checkNotNull(service);
      return service;
   }
}
