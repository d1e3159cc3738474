/*
 * Builds AlphabeticalPickerInteractorImpl objects for dependency injection. Each get() call pulls
 * a CoroutineContext from the stored provider and passes it to newInstance, which constructs a new
 * interactor every time. The static create and newInstance methods let generated wiring build the
 * factory, or the interactor, directly without going through get().
 */
package com.renbelia.mobile.android.commonui.widgets.alphabeticalPicker;

import kotlin.coroutines.CoroutineContext;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlphabeticalPickerInteractorImpl_Factory implements Factory<AlphabeticalPickerInteractorImpl> {
    public final Provider<CoroutineContext> providerBackgroundDispatcherProvider;

    public AlphabeticalPickerInteractorImpl_Factory(Provider<CoroutineContext> provider) {
        this.providerBackgroundDispatcherProvider = provider;
    }

    public static AlphabeticalPickerInteractorImpl_Factory create(Provider<CoroutineContext> provider) {
        return new AlphabeticalPickerInteractorImpl_Factory(provider);
    }

    public static AlphabeticalPickerInteractorImpl newInstance(CoroutineContext backgroundDispatcher) {
        return new AlphabeticalPickerInteractorImpl(backgroundDispatcher);
    }

    @Override
    public AlphabeticalPickerInteractorImpl get() {
        return newInstance((CoroutineContext) this.providerBackgroundDispatcherProvider.get());
    }
}
