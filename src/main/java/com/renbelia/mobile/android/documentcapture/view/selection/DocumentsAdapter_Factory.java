/*
 * Creates DocumentsAdapter objects for Dagger. Each one is constructed with the Android Context
 * that the stored provider returns when get() runs.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import android.content.Context;

public final class DocumentsAdapter_Factory implements dagger.internal.Factory {
    public final dagger.internal.Provider contextProvider;

    public DocumentsAdapter_Factory(dagger.internal.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DocumentsAdapter_Factory create(dagger.internal.Provider<Context> contextProvider) {
        return new DocumentsAdapter_Factory(contextProvider);
    }

    @Override
    public DocumentsAdapter get() {
        // Which Context arrives here, such as an activity or the application, is set by the
        // provider binding, not by this factory.
        return newInstance((Context) this.contextProvider.get());
    }

    public static DocumentsAdapter newInstance(Context context) {
        return new DocumentsAdapter(context);
    }
}
