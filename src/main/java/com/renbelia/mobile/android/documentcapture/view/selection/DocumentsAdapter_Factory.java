package com.renbelia.mobile.android.documentcapture.view.selection;

import android.content.Context;

public final class DocumentsAdapter_Factory implements a8.a_2 {
    public final a8.a_2 contextProvider;

    public DocumentsAdapter_Factory(a8.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DocumentsAdapter_Factory create(a8.a_2<Context> contextProvider) {
        return new DocumentsAdapter_Factory(contextProvider);
    }

    @Override
    public DocumentsAdapter get() {
        // The Context is fetched on every call, so each adapter holds whichever Context the
        // provider returns at that moment.
        return newInstance((Context) this.contextProvider.get());
    }

    public static DocumentsAdapter newInstance(Context context) {
        return new DocumentsAdapter(context);
    }
}
