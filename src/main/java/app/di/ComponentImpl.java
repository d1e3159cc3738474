/*
 * Concrete activity-retained component. It creates one retained lifecycle lazily and caches it,
 * and it hands out activity component builders tied to the application component and to itself.
 */
package app.di;

import app.components.ActivityComponentBuilder;
import dagger.hilt.android.ActivityRetainedLifecycle;

public final class ComponentImpl extends BaseActivity {

    public final ComponentImpl self;
    public final ApplicationComponent2 component;
    public final dagger.internal.Provider<ActivityRetainedLifecycle> provider;

    public ComponentImpl(ApplicationComponent2 component) {
        this.self = this;
        this.component = component;
        // DoubleCheck wraps the provider so that get() builds the RetainedLifecycleImpl once and
        // returns that same instance afterwards.
        this.provider = dagger.internal.DoubleCheck.provider(new Provider<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.provider.get();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        ComponentImpl self = this.self;
        ApplicationComponent2 ac = this.component;
        return new ActivityComponentBuilder(ac, self);
    }

    public static final class Provider<T> implements dagger.internal.Provider<T> {

        @Override
        public final T get() {
            // Each call makes a new lifecycle; reuse comes only from the DoubleCheck wrapper.
            return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
        }
    }
}
