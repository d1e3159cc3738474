/*
 * Abstract Hilt activity-retained component type that also exposes the entry points for building
 * activity components and reaching the retained lifecycle.
 */
package app.di;

public abstract class BaseActivity implements
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.internal.GeneratedComponent {
}
