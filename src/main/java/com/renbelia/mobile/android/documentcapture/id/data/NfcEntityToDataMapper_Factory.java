/*
 * Produces ChipMapper instances, which need no dependencies, through one shared factory instance.
 */
package com.renbelia.mobile.android.documentcapture.id.data;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.id.data2.ChipMapper;

public final class NfcEntityToDataMapper_Factory implements Factory<ChipMapper> {

    public static final class NfcEntityToDataMapperHolder {
        /**
         * The holder class defers creating this single factory until create first reads it.
         */
        public static final NfcEntityToDataMapper_Factory INSTANCE = new NfcEntityToDataMapper_Factory();
    }

    public static NfcEntityToDataMapper_Factory create() {
        return NfcEntityToDataMapperHolder.INSTANCE;
    }

    public static ChipMapper newInstance() {
        return new ChipMapper();
    }

    @Override
    public ChipMapper get() {
        // Builds a new ChipMapper on each call.
        return newInstance();
    }
}
