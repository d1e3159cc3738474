/*
 * Builds the OkHttpClient for dependency injection: get() resolves the providers and passes their
 * values to the static providesOkHttpClient, which merges both interceptor sets, sorts them with
 * InterceptorComparator, registers them and applies fixed timeouts.
 */
package com.renbelia.mobile.android.remote.di

import com.renbelia.mobile.android.remote.ApiServiceFactory
import com.renbelia.mobile.android.remote.InterceptorComparator
import com.renbelia.mobile.android.remote.interceptor.ApiInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

public class RemoteModule_ProvidesOkHttpClientFactory(
  public val module: SessionHolder,
  private val apiServiceFactory: dagger.internal.Provider<ApiServiceFactory>,
  private val interceptors: dagger.internal.Provider<Set<@JvmSuppressWildcards ApiInterceptor>>,
  private val optionalInterceptors: dagger.internal.Provider<Set<@JvmSuppressWildcards ApiInterceptor>>
) : dagger.internal.Factory<OkHttpClient> {
  /**
   * Each get() resolves the providers again and builds a new client, so no client is shared
   * between calls.
   */
  override fun get(): OkHttpClient = providesOkHttpClient(module, apiServiceFactory.get(),
      interceptors.get(), optionalInterceptors.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: SessionHolder,
      apiServiceFactory: dagger.internal.Provider<ApiServiceFactory>,
      interceptors: dagger.internal.Provider<Set<@JvmSuppressWildcards ApiInterceptor>>,
      optionalInterceptors: dagger.internal.Provider<Set<@JvmSuppressWildcards ApiInterceptor>>
    ): RemoteModule_ProvidesOkHttpClientFactory =
        RemoteModule_ProvidesOkHttpClientFactory(module, apiServiceFactory, interceptors,
        optionalInterceptors)

    @JvmStatic
    public fun providesOkHttpClient(
      module: SessionHolder,
      apiServiceFactory: ApiServiceFactory,
      interceptors: Set<ApiInterceptor>,
      optionalInterceptors: Set<ApiInterceptor>
    ): OkHttpClient {
      // The set union keeps an interceptor found in both sets only once; OkHttp runs interceptors
      // in registration order, so the comparator fixes the chain order.
      val builder = OkHttpClient.Builder()
      (interceptors + optionalInterceptors)
          .sortedWith(InterceptorComparator())
          .forEach { builder.addInterceptor(it) }
      // Connecting may take up to 30 seconds, while reads and writes each get 62 seconds before
      // the call fails.
      builder.connectTimeout(30L, TimeUnit.SECONDS)
      builder.readTimeout(62L, TimeUnit.SECONDS)
      builder.writeTimeout(62L, TimeUnit.SECONDS)
      return builder.build()
    }
  }
}
