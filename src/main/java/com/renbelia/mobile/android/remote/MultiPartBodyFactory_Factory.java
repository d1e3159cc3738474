package com.renbelia.mobile.android.remote;

import android.content.Context;

/**
 * Each get() returns a new MultiPartBodyFactory built from the current context and MIME type
 * provider values.
 */
public final class MultiPartBodyFactory_Factory implements a8.a_2<MultiPartBodyFactory> {
    public final a8.a_2<Context> contextProvider;
    public final a8.a_2<MimeTypeProvider> mimeTypeProviderProvider;

    public MultiPartBodyFactory_Factory(a8.a_2<Context> contextProvider, a8.a_2<MimeTypeProvider> mimeTypeProviderProvider) {
        this.contextProvider = contextProvider;
        this.mimeTypeProviderProvider = mimeTypeProviderProvider;
    }

    @Override
    public MultiPartBodyFactory get() {
        // The context is read before the MIME type provider, and both are read on every call.
        return newInstance(contextProvider.get(), mimeTypeProviderProvider.get());
    }

    public static MultiPartBodyFactory_Factory create(
            a8.a_2<Context> contextProvider, a8.a_2<MimeTypeProvider> mimeTypeProviderProvider) {
        return new MultiPartBodyFactory_Factory(contextProvider, mimeTypeProviderProvider);
    }

    public static MultiPartBodyFactory newInstance(
            Context context, MimeTypeProvider mimeTypeProvider) {
        return new MultiPartBodyFactory(context, mimeTypeProvider);
    }
}
