/*
 * Chooses the request-authentication interceptor for the current session. get() resolves an
 * ApiServiceFactory and a Session, and the static method reads the session's authentication data
 * once, at creation time, to pick between a token interceptor and a signing interceptor. The
 * chosen interceptor keeps that data object, so replacing the session's authentication data later
 * does not change an interceptor already built.
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import com.renbelia.mobile.android.remote.ApiServiceFactory
import com.renbelia.mobile.android.remote.authentication.NetworkRequestMapper
import com.renbelia.mobile.android.remote.interceptor.ApiInterceptor
import com.renbelia.mobile.android.remote.interceptor.AuthTokenInterceptor
import com.renbelia.mobile.android.remote.interceptor.SigningInterceptor
import com.renbelia.mobile.android.remote.model.AuthenticationData
import com.renbelia.mobile.android.remote.model.IbvAuthenticationData
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.remote.model.TokenAuthenticationData
import ibvauth.IbvAuthApi
import ibvauth.IbvAuthenticator
import kotlin.NoWhenBranchMatchedException

class `RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory`(
    @JvmField val module: SessionHolder,
    @JvmField val apiServiceFactoryProvider: Provider<ApiServiceFactory>,
    @JvmField val sessionProvider: Provider<Session>
) : Factory<ApiInterceptor> {
    override fun get(): ApiInterceptor = `provideAuthInterceptor$remote_productionRelease`(module,
            apiServiceFactoryProvider.get(), sessionProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: SessionHolder,
            apiServiceFactoryProvider: Provider<ApiServiceFactory>,
            sessionProvider: Provider<Session>
        ): `RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory` =
            `RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory`(
                module, apiServiceFactoryProvider, sessionProvider)

        @JvmStatic
        fun `provideAuthInterceptor$remote_productionRelease`(
            module: SessionHolder,
            apiServiceFactory: ApiServiceFactory,
            session: Session
        ): ApiInterceptor {
            // Reading the property into a typed local lets the when below smart-cast it to each
            // concrete subtype.
            val authenticationData: AuthenticationData = session.authenticationData
            // Token sessions use a bearer-style interceptor, IBV sessions sign their requests
            return when (authenticationData) {
                is TokenAuthenticationData -> AuthTokenInterceptor(authenticationData)
                is IbvAuthenticationData -> SigningInterceptor(
                    IbvAuthenticator(authenticationData, IbvAuthApi(apiServiceFactory.serviceProvider)),
                    NetworkRequestMapper()
                )
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
