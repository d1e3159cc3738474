/*
 * Supplies DocumentImageLoader instances to the Dagger graph. Both stored providers are read on
 * every get(), and their results go to newInstance in Context then CoroutineContext order, which
 * builds a new loader each time. Whether loaders share a Context or CoroutineContext depends on
 * what those providers return.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;
import dagger.internal.Provider;
import android.content.Context;
import com.renbelia.mobile.android.documentcapture.id.scan.DocumentImageLoader;
import kotlin.coroutines.CoroutineContext;

public final class DocumentImageLoader_Factory implements Factory {
    public final Provider contextProvider;
    public final Provider coroutineContextProvider;

    @Override
    public DocumentImageLoader get() {
        // Both casts are unchecked against the raw fields, so a binding of the wrong type shows up
        // here as ClassCastException.
        return newInstance((Context) contextProvider.get(), (CoroutineContext) coroutineContextProvider.get());
    }

    public DocumentImageLoader_Factory(Provider<Context> contextProvider, Provider<CoroutineContext> coroutineContextProvider) {
        this.contextProvider = contextProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    public static DocumentImageLoader_Factory create(Provider<Context> contextProvider,
            Provider<CoroutineContext> coroutineContextProvider) {
        return new DocumentImageLoader_Factory(contextProvider, coroutineContextProvider);
    }

    public static DocumentImageLoader newInstance(Context context,
            CoroutineContext coroutineContext) {
        return new DocumentImageLoader(context, coroutineContext);
    }
}
