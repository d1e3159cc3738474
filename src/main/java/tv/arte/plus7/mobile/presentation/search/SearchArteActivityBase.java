package tv.arte.plus7.mobile.presentation.search;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.arteclub.home.ContextInjectListener;
import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Activity base that lazily creates its K7.a_2 container and injects a SearchActivity at most
 * once.
 */
public abstract class SearchArteActivityBase extends ArteActivity implements M7.b_2 {
    /**
     * The internal {@link K7.a_2} container.
     */
    public volatile K7.a_2 componentManager;

    /**
     * Holder that receives the default view-model creation extras while the activity is alive.
     */
    public Ec.a_2 creationHolder;

    /**
     * Lock used to ensure there is only ever one {@link K7.a_2} instance.
     */
    public final Object lock = new Object();

    public boolean injected = false;

    public SearchArteActivityBase() {
        // Injection waits for the context-available callback; the constructor only registers it.
        this.addOnContextAvailableListener(new ContextInjectListener(this, 2));
    }

    public final K7.a_2 componentManager() {
        // Double-checked locking. The field is volatile, so another thread never sees a partly
        // built instance.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new K7.a_2(this);
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        // The flag is set before injecting, so a second call does nothing, even if the first
        // inject threw.
        if (!this.injected) {
            injected = true;
            ((SearchActivityComponent) this.k()).inject((SearchActivity) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return J7.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k() {
        return this.componentManager().k();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is only fetched when the application implements M7.b_2. Otherwise it stays
        // null, which onDestroy allows.
        if (getApplication() instanceof M7.b_2) {
            this.creationHolder = this.componentManager().b();
            if (this.creationHolder.b())
                this.creationHolder.c = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the reference to the creation extras so they won't leak.
        Ec.a_2 creationHolder = this.creationHolder;
        if (creationHolder != null) creationHolder.c = null;
    }

}
