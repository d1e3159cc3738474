/*
 * Builds a Hilt fragment component. The fragment() call records a non-null fragment, and build()
 * refuses to run without it. build() then returns a FragmentInjector made only from the three
 * parent components given to the constructor.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds a fragment's component (the fragment injector) under its activity's component; Hilt's
 * fragment component manager asks the activity component for it.
 */
public final class FragmentBuilder implements FragmentComponentBuilder {
    private final ApplicationComponent2 applicationComponent;
    private final ComponentImpl componentImpl;
    private final ActivitySubcomponentImpl activityComponent;
    private Fragment fragment;

    public FragmentBuilder(ApplicationComponent2 applicationComponent, ComponentImpl componentImpl,
            ActivitySubcomponentImpl activityComponent) {
        this.applicationComponent = applicationComponent;
        this.componentImpl = componentImpl;
        this.activityComponent = activityComponent;
    }

    /**
     * Returns this builder so Hilt can chain fragment(...).build().
     */
    @Override
    public FragmentBuilder fragment(Fragment fragment) {
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // If fragment() was never called, Dagger's checkBuilderRequirement throws
        // IllegalStateException, and no injector is built.
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentInjector(applicationComponent, componentImpl, activityComponent);
    }
}
