package tv.arte.plus7.mobile.presentation.arteclub.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/** Hilt activity base class. */
public abstract class ArteClubActivityBase extends ArteActivity implements M7.b_2 {
    public Ec.a_2 extrasHolder;
    public volatile K7.a_2 activityComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ArteClubActivityBase() {
        // Registered in the constructor so that inject() runs as soon as the context becomes
        // available, before onCreate continues past super.
        addOnContextAvailableListener(new ActivityInjectListener(this, 0));
    }

    public final K7.a_2 componentManager() {
        // Double-checked locking on a volatile field, so concurrent callers share a single K7.a_2.
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = new K7.a_2(this);
                }
            }
        }
        return activityComponent;
    }

    public void inject() {
        // Subclasses may override inject(), and the listener then calls the override instead. The
        // cast requires this to be a MyVideosActivity.
        if (!injected) {
            injected = true;
            ((VideosActivityInjector) k()).injectActivity((MyVideosActivity) this);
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
        // extrasHolder is assigned only when the application implements M7.b_2, and c is filled
        // only when b() is true.
        if (getApplication() instanceof M7.b_2 && (extrasHolder = componentManager().b()).b()) {
            extrasHolder.c = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Ec.a_2 holder = this.extrasHolder;
        if (holder != null) {
            // Clears what onCreate stored, so it is not held after destroy.
            holder.c = null;
        }
    }
}
