/*
 * Supplies MultiPartBodyFactory objects to Dagger by combining an Android Context with a
 * MimeTypeProvider. get() resolves both providers in turn and passes them to newInstance, which
 * calls the constructor directly.
 */
package com.renbelia.mobile.android.remote;

import android.content.Context;

public final class MultiPartBodyFactory_Factory implements dagger.internal.Factory<MultiPartBodyFactory> {
    public final dagger.internal.Provider<Context> contextProvider;
    public final dagger.internal.Provider<MimeTypeProvider> mimeTypeProviderProvider;

    public MultiPartBodyFactory_Factory(dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<MimeTypeProvider> mimeTypeProviderProvider) {
        this.contextProvider = contextProvider;
        this.mimeTypeProviderProvider = mimeTypeProviderProvider;
    }

    @Override
    public MultiPartBodyFactory get() {
        // Arguments follow the constructor's order, context first and then the MIME type provider;
        // the two types differ, so swapping them would not compile.
        return newInstance(contextProvider.get(), mimeTypeProviderProvider.get());
    }

    public static MultiPartBodyFactory_Factory create(
            dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<MimeTypeProvider> mimeTypeProviderProvider) {
        return new MultiPartBodyFactory_Factory(contextProvider, mimeTypeProviderProvider);
    }

    public static MultiPartBodyFactory newInstance(
            Context context, MimeTypeProvider mimeTypeProvider) {
        return new MultiPartBodyFactory(context, mimeTypeProvider);
    }
}
