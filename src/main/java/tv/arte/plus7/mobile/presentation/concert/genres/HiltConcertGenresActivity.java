package tv.arte.plus7.mobile.presentation.concert.genres;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileMediumWidgetContextListener;
import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class HiltConcertGenresActivity extends ArteActivity implements M7.b_2 {

    public Ec.a_2 extras;

    public volatile K7.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltConcertGenresActivity() {
        addOnContextAvailableListener(new EditProfileMediumWidgetContextListener(this, 1));
    }

    public final K7.a_2 getComponentManager() {
        // Double-checked locking. The volatile field makes the created instance visible to other
        // threads, and the lock keeps it to one.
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
        // The flag makes repeat calls do nothing. Subclasses may replace this method entirely.
        if (!injected) {
            injected = true;
            ((ConcertGenresActivityInjector) k()).injectActivity((ConcertGenresActivity) this);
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // extras is assigned only when the application implements M7.b_2 and b() is true.
        // Otherwise it stays null.
        if (getApplication() instanceof M7.b_2 && (extras = getComponentManager().b()).b()) {
            extras.c = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Ec.a_2 extras = this.extras;
        // extras may never have been set in onCreate, so it is checked before clearing.
        if (extras != null) {
            extras.c = null;
        }
    }
}
