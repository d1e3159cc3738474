package tv.arte.plus7.mobile.presentation.collection.detail;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Activity base that owns the component manager and runs injection once per instance.
 */
public abstract class CollectionDetailActivityComponentBase extends ArteActivity implements M7.b_2 {
    public Ec.a_2 extrasHolder;
    /**
     * Volatile so the double-checked read in componentManager() sees a fully built manager.
     */
    public volatile K7.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public CollectionDetailActivityComponentBase() {
        addOnContextAvailableListener(new CollectionDetailActivityListener(this, 0));
    }

    /**
     * Double-checked locking: at most one manager is ever created, even with concurrent callers.
     */
    public final K7.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new K7.a_2(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * The flag makes repeat calls no-ops; the portrait subclass replaces this with its own guarded
     * version.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((CollectionDetailActivityInjector) k()).inject((CollectionDetailActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return J7.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped setup; clearing drops the reference to this activity's
        // creation extras.
        if (extrasHolder != null) {
            extrasHolder.c = null;
        }
    }

    @Override
    public final Object k() {
        return componentManager().k();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup only runs when the application implements the same interface; otherwise
        // extrasHolder stays null.
        if (getApplication() instanceof M7.b_2) {
            extrasHolder = componentManager().b();
            // Hand the default creation extras to the holder when it needs them
            if (extrasHolder.b())
                extrasHolder.c = getDefaultViewModelCreationExtras();
        }
    }
}
