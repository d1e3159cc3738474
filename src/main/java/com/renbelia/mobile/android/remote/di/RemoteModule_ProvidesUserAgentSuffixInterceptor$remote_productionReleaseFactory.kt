/*
 * Supplies an optional UserAgentSuffixInterceptor for injection: get() resolves the factory
 * provider and delegates to providesUserAgentSuffixInterceptor, which wraps the session's
 * userAgentSuffix in an interceptor, so consumers must handle a null result.
 */
package com.renbelia.mobile.android.remote.di

import com.renbelia.mobile.android.remote.interceptor.UserAgentSuffixInterceptor

internal class `RemoteModule_ProvidesUserAgentSuffixInterceptor$remote_productionReleaseFactory`(
  internal val module: SessionHolder,
  private val interceptorFactory: dagger.internal.Provider<UserAgentSuffixInterceptor.Factory>
) : dagger.internal.Factory<UserAgentSuffixInterceptor?> {
  /**
   * Example: a suffix of "  " yields null, while "App/1" yields an interceptor appending "App/1";
   * a new instance is built on each call.
   */
  override fun get(): UserAgentSuffixInterceptor? =
      providesUserAgentSuffixInterceptor(module, interceptorFactory.get())

  internal companion object {
    @JvmStatic
    public fun create(module: SessionHolder, interceptorFactory: dagger.internal.Provider<UserAgentSuffixInterceptor.Factory>):
        `RemoteModule_ProvidesUserAgentSuffixInterceptor$remote_productionReleaseFactory` =
        `RemoteModule_ProvidesUserAgentSuffixInterceptor$remote_productionReleaseFactory`(module, interceptorFactory)

    // No interceptor is provided when the session has a blank suffix
    @JvmStatic
    internal fun providesUserAgentSuffixInterceptor(module: SessionHolder,
        interceptorFactory: UserAgentSuffixInterceptor.Factory): UserAgentSuffixInterceptor? =
        module.session.userAgentSuffix
            .takeUnless { it.isBlank() }
            ?.let { UserAgentSuffixInterceptor(it) }
  }
}
