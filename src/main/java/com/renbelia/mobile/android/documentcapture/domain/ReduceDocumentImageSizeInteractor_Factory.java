/*
 * Hands out ReduceDocumentImageSizeInteractor instances that need no dependencies, so one shared
 * stateless factory serves every element type T.
 */
package com.renbelia.mobile.android.documentcapture.domain;

import dagger.internal.Factory;

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity;

public final class ReduceDocumentImageSizeInteractor_Factory<T extends IDocumentEntity> implements Factory<ReduceDocumentImageSizeInteractor<T>> {

    public static final class ReduceDocumentImageSizeInteractorHolder {
        /**
         * The nested holder defers building this single instance until create first touches it.
         */
        public static final ReduceDocumentImageSizeInteractor_Factory INSTANCE = new ReduceDocumentImageSizeInteractor_Factory();
    }

    public static <T extends IDocumentEntity> ReduceDocumentImageSizeInteractor_Factory<T> create() {
        // One raw instance serves any T because the factory keeps no typed state.
        return ReduceDocumentImageSizeInteractorHolder.INSTANCE;
    }

    public static <T extends IDocumentEntity> ReduceDocumentImageSizeInteractor<T> newInstance() {
        return new ReduceDocumentImageSizeInteractor<>();
    }

    @Override
    public ReduceDocumentImageSizeInteractor<T> get() {
        return newInstance();
    }
}
