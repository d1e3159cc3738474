/*
 * Supplies a set of ApiInterceptor objects to Dagger for the production release, built from a
 * SessionHolder and a UserAgentSuffixInterceptor provider. get() resolves the interceptor and
 * passes it to the provides method. That method returns a one-element set when the interceptor is
 * present and Kotlin's shared empty set when it is null.
 */
package com.renbelia.mobile.android.remote.di;

import java.util.Set;

import com.renbelia.mobile.android.remote.interceptor.ApiInterceptor;
import com.renbelia.mobile.android.remote.interceptor.UserAgentSuffixInterceptor;

import kotlin.collections.EmptySet;

public final class RemoteModule_ProvidesOptionalTypedInterceptorSet$remote_productionReleaseFactory implements dagger.internal.Factory<Set<ApiInterceptor>> {
    public final SessionHolder module;
    /**
     * Read on each get(); a null from this provider is allowed and leads to the empty set.
     */
    public final dagger.internal.Provider<UserAgentSuffixInterceptor> interceptorProvider;

    public RemoteModule_ProvidesOptionalTypedInterceptorSet$remote_productionReleaseFactory(
            SessionHolder module,
            dagger.internal.Provider<UserAgentSuffixInterceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public Set<ApiInterceptor> get() {
        return providesOptionalTypedInterceptorSet$remote_productionRelease(module, interceptorProvider.get());
    }

    public static RemoteModule_ProvidesOptionalTypedInterceptorSet$remote_productionReleaseFactory create(
            SessionHolder module,
            dagger.internal.Provider<UserAgentSuffixInterceptor> interceptorProvider) {
        return new RemoteModule_ProvidesOptionalTypedInterceptorSet$remote_productionReleaseFactory(module, interceptorProvider);
    }

    public static Set<ApiInterceptor> providesOptionalTypedInterceptorSet$remote_productionRelease(
            SessionHolder instance,
            UserAgentSuffixInterceptor interceptor) {
        // Without an interceptor the set stays empty.
        Set set;
        if (interceptor != null) {
            // Collections.singleton gives an immutable set holding exactly this interceptor, so
            // the set's size is 1.
            set = java.util.Collections.singleton(interceptor);
        } else {
            // EmptySet.INSTANCE is Kotlin's one shared, read-only empty set, so an empty result
            // never allocates.
            set = EmptySet.INSTANCE;
        }
        // Both branches assign a non-null set, so this check passes on either path.
        dagger.internal.Preconditions.checkNotNullFromProvides(set);
        return set;
    }
}
