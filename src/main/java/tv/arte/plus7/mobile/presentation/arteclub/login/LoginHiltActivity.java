/*
 * Wires Hilt dependency injection into the login activity through a lazily built
 * ActivityComponentManager. The constructor registers a context-available listener that calls
 * inject(), which casts the generated component to LoginActivityInjector and injects this object
 * as a LoginActivity once. The same manager supplies the Hilt view model factory and, in onCreate,
 * a SavedStateHandleHolder that onDestroy clears.
 */
package tv.arte.plus7.mobile.presentation.arteclub.login;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class LoginHiltActivity extends ArteActivity implements GeneratedComponentManager {
    /**
     * Null until onCreate runs under a Hilt application; onDestroy checks for that.
     */
    public SavedStateHandleHolder contextHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector call so a repeated context-available callback skips the work.
     */
    public boolean injected = false;

    public LoginHiltActivity() {
        // Registered in the constructor so it is in place before ComponentActivity dispatches
        // context availability during onCreate.
        this.addOnContextAvailableListener(new LoginActivityContextListener(this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager; volatile makes the finished object visible to them.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            LoginActivityInjector injector = (LoginActivityInjector) this.generatedComponent();
            // Cast assumes the runtime class is a LoginActivity; any other subclass throws
            // ClassCastException here.
            LoginActivity loginActivity = (LoginActivity) this;
            injector.inject(loginActivity);
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested from this activity can be built by
        // Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holder setup is skipped when the application is not a Hilt component manager, leaving
        // contextHolder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.contextHolder = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, so a valid holder keeps
            // its own.
            if (this.contextHolder.isInvalid()) {
                this.contextHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder setup.
        if (this.contextHolder != null) {
            this.contextHolder.clear();
        }

    }
}
