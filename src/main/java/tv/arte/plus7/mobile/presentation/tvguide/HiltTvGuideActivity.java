/*
 * Base activity for the TV guide that sets up Hilt injection. It lazily builds a single
 * ActivityComponentManager, exposes that manager's generated component, and uses it to inject the
 * activity as a TvGuideActivity at most once. Default ViewModel creation goes through Hilt's
 * activity factory. A SavedStateHandleHolder is taken from the component manager in onCreate and
 * cleared in onDestroy.
 */
package tv.arte.plus7.mobile.presentation.tvguide;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.MessageCenterContextListener;
import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public abstract class HiltTvGuideActivity extends ArteActivity implements GeneratedComponentManager {
    public HiltTvGuideActivity() {
        addOnContextAvailableListener(new MessageCenterContextListener(this, 1));
    }
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked first check skips the lock once the manager exists.
        // The second check, made inside the lock, stops two threads that both saw null from each
        // creating a manager. The field is volatile, so the unlocked read sees a fully built
        // object.
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    public void inject() {
        // The flag is set before the inject call, so any later call, including one made from
        // inside the injection itself, returns without injecting twice. The flag is a plain
        // boolean and is not synchronized.
        if (!this.injected) {
            this.injected = true;
            ((TvGuideActivityInjector) generatedComponent()).inject((TvGuideActivity) this);
        }
    }
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's factory helper as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final Object componentLock = new Object();
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    public SavedStateHandleHolder viewModelHolder;
    @Override
    public void onCreate(Bundle bundle) {
        HiltTvGuideActivity hiltTvGuideActivity = this;
        // The superclass onCreate runs before the holder is fetched.
        super.onCreate(bundle);
        // When the application does not implement GeneratedComponentManager, this is skipped and
        // viewModelHolder stays null.
        if (hiltTvGuideActivity.getApplication() instanceof GeneratedComponentManager) {
            hiltTvGuideActivity.viewModelHolder = hiltTvGuideActivity.getComponentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default creation extras, so saved-state
            // handles can be built from them.
            if (hiltTvGuideActivity.viewModelHolder.isInvalid()) {
                hiltTvGuideActivity.viewModelHolder.setExtras(hiltTvGuideActivity.getDefaultViewModelCreationExtras());
            }
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.viewModelHolder;
        // The holder is null when onCreate skipped setup, so there is nothing to clear in that
        // case.
        if (holder != null) {
            holder.clear();
        }
    }
}
