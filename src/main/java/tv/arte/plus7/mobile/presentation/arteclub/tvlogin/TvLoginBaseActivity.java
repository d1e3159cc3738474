package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class TvLoginBaseActivity extends ArteActivity implements M7.b_2 {
    public Ec.a_2 savedStateHolder;
    public volatile K7.a_2 componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();

    public TvLoginBaseActivity() {
        addOnContextAvailableListener(
                new injection.ContextAvailableCallback(this, 1)
        );
    }

    /**
     * Double-checked locking. componentManager is volatile, so a manager built under the lock is
     * fully visible to threads that skip the lock.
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

    public void inject() {
        // The flag limits injection to one call. The cast requires every subclass to be a
        // TvLoginActivity.
        if (!injected) {
            injected = true;
            ((TvLoginActivityInjector) k()).inject((TvLoginActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return J7.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k() {
        return componentManager().k();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedStateHolder stays null when the application is not an M7.b_2. onDestroy checks for
        // that before clearing c.
        if (getApplication() instanceof M7.b_2) {
            savedStateHolder = componentManager().b();
            if (savedStateHolder.b()) {
                savedStateHolder.c = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.c = null;
        }
    }
}
