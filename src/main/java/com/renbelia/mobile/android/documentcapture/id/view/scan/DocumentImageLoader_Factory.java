package com.renbelia.mobile.android.documentcapture.id.view.scan;

import a8.a_2;
import android.content.Context;
import com.renbelia.mobile.android.documentcapture.id.scan.DocumentImageLoader;
import kotlin.coroutines.CoroutineContext;

/**
 * Builds a DocumentImageLoader from a Context and a CoroutineContext. Both are read again on every
 * get(), and each call makes a new loader.
 */
public final class DocumentImageLoader_Factory implements a_2 {
    public final a_2 contextProvider;
    public final a_2 coroutineContextProvider;

    @Override
    public DocumentImageLoader get() {
        // The casts are unchecked until this point, so a source of the wrong type throws
        // ClassCastException only when get() runs.
        return newInstance((Context) contextProvider.get(), (CoroutineContext) coroutineContextProvider.get());
    }

    public DocumentImageLoader_Factory(a_2<Context> contextProvider, a_2<CoroutineContext> coroutineContextProvider) {
        this.contextProvider = contextProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    public static DocumentImageLoader_Factory create(a_2<Context> contextProvider,
            a_2<CoroutineContext> coroutineContextProvider) {
        return new DocumentImageLoader_Factory(contextProvider, coroutineContextProvider);
    }

    public static DocumentImageLoader newInstance(Context context,
            CoroutineContext coroutineContext) {
        return new DocumentImageLoader(context, coroutineContext);
    }
}
