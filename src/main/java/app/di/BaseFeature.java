/*
 * Abstract Hilt view-model component type that also exposes the view-model factories entry point.
 */
package app.di;

public abstract class BaseFeature implements
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.internal.GeneratedComponent {
}
