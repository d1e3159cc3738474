package tv.arte.plus7.mobile.presentation.shorts;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Activity base that lazily creates its K7.a_2 container and injects a ShortsActivity at most
 * once.
 */
public abstract class ShortsArteActivityBase extends ArteActivity implements M7.b_2 {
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

    public ShortsArteActivityBase() {
        this.addOnContextAvailableListener(new ShortsActivityInjectListener(this));
    }

    public final K7.a_2 componentManager() {
        // Volatile double-checked locking ensures at most one container exists and it is seen
        // fully built.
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
        // The flag is set first, so repeated callbacks or a failed inject never run injection
        // twice.
        if (!this.injected) {
            injected = true;
            ((ShortsActivityInjector) this.k()).inject((ShortsActivity) this);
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
        // The holder exists only when the application implements M7.b_2. If b() is false, no
        // extras are stored.
        if (getApplication() instanceof M7.b_2) {
            this.creationHolder = this.componentManager().b();
            if (this.creationHolder.b())
                this.creationHolder.c = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        // The holder may be null here if the application check in onCreate failed.
        super.onDestroy();
        // Removes the reference to the creation extras so they won't leak.
        Ec.a_2 creationHolder = this.creationHolder;
        if (creationHolder != null) creationHolder.c = null;
    }

}
