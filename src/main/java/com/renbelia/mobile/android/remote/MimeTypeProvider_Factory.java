/*
 * Supplies MimeTypeProvider objects to Dagger from one Context provider; get() reads that provider
 * on each call and passes the context to newInstance, which calls the constructor.
 */
package com.renbelia.mobile.android.remote;

import android.content.Context;

public final class MimeTypeProvider_Factory implements dagger.internal.Factory<MimeTypeProvider> {
    public final dagger.internal.Provider<Context> contextProvider;

    public MimeTypeProvider_Factory(dagger.internal.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MimeTypeProvider get() {
        return newInstance(contextProvider.get());
    }

    public static MimeTypeProvider_Factory create(dagger.internal.Provider<Context> contextProvider) {
        return new MimeTypeProvider_Factory(contextProvider);
    }

    /**
     * Static and stateless, so it can build the object from an already resolved Context without a
     * factory instance.
     */
    public static MimeTypeProvider newInstance(Context context) {
        return new MimeTypeProvider(context);
    }
}
