package tv.arte.plus7.mobile.presentation.playback;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class InjectablePlayerActivity extends ArteActivity implements
  GeneratedComponentManager {

    /**
     * Holder for the default view model creation extras.
     */
    public SavedStateHandleHolder extrasHolder;

    /**
     * Manager responsible for lifecycle and access to the generated component.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Lock object used to synchronize component manager initialization.
     */
    public final Object componentLock = new Object();

    /**
     * Flag to ensure dependency injection is executed only once.
     */
    public boolean injected = false;

    /**
     * Registering here puts the listener in place before onCreate, which dispatches it.
     */
    public InjectablePlayerActivity() {
        // Register listener to inject dependencies when context becomes available
        addOnContextAvailableListener(new PlayerActivityInjectListener(this));
    }

    /**
     * Returns the component manager of this Activity, initializing it lazily if necessary.
     *
     * @return Non-null {@link ActivityComponentManager} for this Activity.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // Synchronize creation to ensure thread-safety
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Returns the ViewModel factory configured with injection support for this Activity.
     *
     * @return A factory capable of creating ViewModels with injection.
     */
    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this,
          super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component containing the injected dependencies for this Activity.
     *
     * @return The generated component instance.
     */
    @Override public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Sets up the extras holder when the Activity is created.
     *
     * @param savedInstanceState If non-null, this is the state the Activity is being re-created from.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check if the application provides a generated component
        if (getApplication() instanceof GeneratedComponentManager) {
            // Initialize or retrieve the extras holder wrapper
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.extrasHolder = holder;
            // Initialize the holder with view model creation extras if it is empty
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Cleans up resources when the Activity is being destroyed.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            // Drops the reference to the extras when the activity goes away.
            extrasHolder.clear();
        }
    }

}
