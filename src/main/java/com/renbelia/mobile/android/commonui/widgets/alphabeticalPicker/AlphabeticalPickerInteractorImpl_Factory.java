package com.renbelia.mobile.android.commonui.widgets.alphabeticalPicker;

import kotlin.coroutines.CoroutineContext;
import a8.a_2;

/**
 * Each get() call builds a new AlphabeticalPickerInteractorImpl, so instances are never shared
 * through this factory.
 */
public final class AlphabeticalPickerInteractorImpl_Factory implements a_2<AlphabeticalPickerInteractorImpl> {
    public final a_2<CoroutineContext> providerBackgroundDispatcherProvider;

    public AlphabeticalPickerInteractorImpl_Factory(a_2<CoroutineContext> provider) {
        this.providerBackgroundDispatcherProvider = provider;
    }

    public static AlphabeticalPickerInteractorImpl_Factory create(a_2<CoroutineContext> provider) {
        return new AlphabeticalPickerInteractorImpl_Factory(provider);
    }

    /**
     * Static so an instance can be built from a dispatcher directly, without a provider.
     */
    public static AlphabeticalPickerInteractorImpl newInstance(CoroutineContext backgroundDispatcher) {
        return new AlphabeticalPickerInteractorImpl(backgroundDispatcher);
    }

    @Override
    public AlphabeticalPickerInteractorImpl get() {
        // The provider is read on every get() call, not once when the factory is built.
        return newInstance((CoroutineContext) this.providerBackgroundDispatcherProvider.get());
    }
}
