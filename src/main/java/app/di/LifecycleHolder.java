package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import di.ViewModelFactory;

/**
 * Builds the view model component of one view model request: Hilt's view model factory hands it
 * the request's SavedStateHandle and lifecycle, then asks the built component for its view models.
 */
public final class LifecycleHolder implements ViewModelComponentBuilder {
    public final ApplicationComponent2 component;
    public final ComponentImpl parentComponent;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    public LifecycleHolder(ApplicationComponent2 component, ComponentImpl parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public LifecycleHolder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public LifecycleHolder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
        return this;
    }

    /** The view model component; only the phone app's component has view models. */
    @Override
    public ViewModelComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelFactory((MobileApplicationComponent) component, parentComponent, savedStateHandle);
    }
}
