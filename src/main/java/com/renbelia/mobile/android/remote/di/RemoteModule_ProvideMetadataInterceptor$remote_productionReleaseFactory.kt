/*
 * Makes MetadataInterceptor available wherever an ApiInterceptor is requested. The provider's
 * instance passes through the static method untouched, so configuration and lifetime stay with the
 * MetadataInterceptor binding.
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import com.renbelia.mobile.android.remote.interceptor.ApiInterceptor
import com.renbelia.mobile.android.remote.interceptor.MetadataInterceptor

class `RemoteModule_ProvideMetadataInterceptor$remote_productionReleaseFactory`(
    @JvmField val module: SessionHolder,
    @JvmField val actualProvider: Provider<MetadataInterceptor>
) : Factory<ApiInterceptor> {
    override fun get(): ApiInterceptor = `provideMetadataInterceptor$remote_productionRelease`(module, actualProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: SessionHolder,
            actualProvider: Provider<MetadataInterceptor>
        ): `RemoteModule_ProvideMetadataInterceptor$remote_productionReleaseFactory` =
            `RemoteModule_ProvideMetadataInterceptor$remote_productionReleaseFactory`(module, actualProvider)

        // The module argument is not read, and no new object is created; the result is the exact
        // instance passed in.
        @JvmStatic
        fun `provideMetadataInterceptor$remote_productionRelease`(module: SessionHolder, actual: MetadataInterceptor):
                ApiInterceptor = actual
    }
}
