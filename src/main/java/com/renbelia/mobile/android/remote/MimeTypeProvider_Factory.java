package com.renbelia.mobile.android.remote;

import android.content.Context;

/**
 * Each get() reads the context provider again and returns a new MimeTypeProvider.
 */
public final class MimeTypeProvider_Factory implements a8.a_2<MimeTypeProvider> {
    public final a8.a_2<Context> contextProvider;

    public MimeTypeProvider_Factory(a8.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MimeTypeProvider get() {
        return newInstance(contextProvider.get());
    }

    public static MimeTypeProvider_Factory create(a8.a_2<Context> contextProvider) {
        return new MimeTypeProvider_Factory(contextProvider);
    }

    public static MimeTypeProvider newInstance(Context context) {
        return new MimeTypeProvider(context);
    }
}
