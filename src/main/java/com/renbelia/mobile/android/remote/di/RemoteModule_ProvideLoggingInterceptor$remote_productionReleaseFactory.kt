/*
 * Exposes LoggingInterceptor as an ApiInterceptor. get() takes the instance from its provider and
 * hands it back unchanged through the static method, so the type is widened and nothing else
 * happens.
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import com.renbelia.mobile.android.remote.interceptor.ApiInterceptor
import com.renbelia.mobile.android.remote.interceptor.LoggingInterceptor

class `RemoteModule_ProvideLoggingInterceptor$remote_productionReleaseFactory`(
    @JvmField val module: SessionHolder,
    @JvmField val actualProvider: Provider<LoggingInterceptor>
) : Factory<ApiInterceptor> {
    override fun get(): ApiInterceptor = `provideLoggingInterceptor$remote_productionRelease`(module, actualProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: SessionHolder,
            actualProvider: Provider<LoggingInterceptor>
        ): `RemoteModule_ProvideLoggingInterceptor$remote_productionReleaseFactory` =
            `RemoteModule_ProvideLoggingInterceptor$remote_productionReleaseFactory`(module, actualProvider)

        // The module argument is not read. Returning the same object keeps whatever lifetime the
        // provider gives LoggingInterceptor.
        @JvmStatic
        fun `provideLoggingInterceptor$remote_productionRelease`(module: SessionHolder, actual: LoggingInterceptor):
                ApiInterceptor = actual
    }
}
