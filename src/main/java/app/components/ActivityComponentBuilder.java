/*
 * Collects the activity, then build() checks that it was supplied and returns an
 * ActivitySubcomponentImpl. That subcomponent is created from the application component and the
 * ComponentImpl given to the constructor.
 */
package app.components;

import android.app.Activity;

import app.di.ActivitySubcomponentImpl;
import app.di.ApplicationComponent2;
import app.di.ComponentImpl;

/**
 * Builds the activity-level component for one activity, under the application component and the
 * retained component the activity belongs to.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    private final ApplicationComponent2 applicationComponent;
    private final ComponentImpl componentImpl;
    private Activity activity;

    public ActivityComponentBuilder(ApplicationComponent2 applicationComponent, ComponentImpl componentImpl) {
        this.applicationComponent = applicationComponent;
        this.componentImpl = componentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // A null activity fails here with NullPointerException. Returning this allows chained
        // calls.
        this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public dagger.hilt.android.components.ActivityComponent build() {
        // Throws IllegalStateException when activity() was never called before build().
        dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivitySubcomponentImpl(applicationComponent, componentImpl);
    }
}
