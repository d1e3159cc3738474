package tv.arte.plus7.mobile.presentation.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Activity base that creates its K7.a_2 holder lazily and injects CategoryActivity when the
 * context becomes available.
 */
public abstract class HiltHomeActivityBase extends ArteActivity implements M7.b_2 {
    public final Object componentLock = new Object();
    public volatile K7.a_2 componentManager;
    public boolean injected = false;
    public Ec.a_2 viewModelFactoryExtras;

    public HiltHomeActivityBase() {
        // Registered in the constructor, so it is already in place when onCreate makes the context
        // available.
        addOnContextAvailableListener(new HomeActivityContextListener(this, 0));
    }

    public final K7.a_2 getComponentManager() {
        // Double-checked locking on the volatile field yields a single K7.a_2.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new K7.a_2(this);
                }
            }
        }
        return componentManager;
    }

    public void injectActivity() {
        // The flag makes repeated calls no-ops; subclasses may override this method.
        if (!injected) {
            injected = true;
            ((CategoryActivityInjector) k()).injectCategory((CategoryActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return J7.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k() {
        return getComponentManager().k();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The holder is set only when the application implements M7.b_2; otherwise it stays null.
        if (getApplication() instanceof M7.b_2) {
            viewModelFactoryExtras = getComponentManager().b();
            if (viewModelFactoryExtras.b()) {
                viewModelFactoryExtras.c = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing c releases the destroyed activity's creation extras; a null holder is skipped.
        Ec.a_2 holder = this.viewModelFactoryExtras;
        if (holder != null) {
            holder.c = null;
        }
    }
}
