/*
 * Makes SessionPathInterceptor available wherever an ApiInterceptor is requested. get() resolves
 * it from its provider and passes it through the static method unchanged, so its lifetime is
 * decided by that provider.
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import com.renbelia.mobile.android.remote.interceptor.ApiInterceptor
import com.renbelia.mobile.android.remote.interceptor.SessionPathInterceptor

class `RemoteModule_ProvideSessionInterceptor$remote_productionReleaseFactory`(
    @JvmField val module: SessionHolder,
    @JvmField val actualProvider: Provider<SessionPathInterceptor>
) : Factory<ApiInterceptor> {
    override fun get(): ApiInterceptor = `provideSessionInterceptor$remote_productionRelease`(module, actualProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: SessionHolder,
            actualProvider: Provider<SessionPathInterceptor>
        ): `RemoteModule_ProvideSessionInterceptor$remote_productionReleaseFactory` =
            `RemoteModule_ProvideSessionInterceptor$remote_productionReleaseFactory`(module, actualProvider)

        // The module argument is not read, and no wrapping occurs; the caller receives the same
        // SessionPathInterceptor it would get directly.
        @JvmStatic
        fun `provideSessionInterceptor$remote_productionRelease`(module: SessionHolder, actual: SessionPathInterceptor):
                ApiInterceptor = actual
    }
}
