package tv.arte.plus7.mobile.presentation.tvguide;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import factories.ViewModelFactories;
import app.jose.core.DescriptorWrapper;
import app.viewmodel.ComponentManager;
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.MessageCenterContextListener;
import tv.arte.plus7.mobile.presentation.base.ArteActivity;

/**
 * Only a TvGuideActivity subclass may be instantiated, because inject() casts this to
 * TvGuideActivity. Any other subclass would throw ClassCastException.
 */
public abstract class HiltTvGuideActivity extends ArteActivity implements GeneratedComponentManager {
    public HiltTvGuideActivity() {
        addOnContextAvailableListener(new MessageCenterContextListener(this, 1));
    }
    public final ComponentManager getComponentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check stops two threads from each creating one.
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    public void inject() {
        // The flag makes repeated calls inject only once.
        if (!this.injected) {
            this.injected = true;
            ((TvGuideActivityInjector) generatedComponent()).inject((TvGuideActivity) this);
        }
    }
    public volatile ComponentManager componentManager;
    public boolean injected = false;
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }
    public final Object componentLock = new Object();
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    public DescriptorWrapper viewModelHolder;
    @Override
    public void onCreate(Bundle bundle) {
        HiltTvGuideActivity hiltTvGuideActivity = this;
        super.onCreate(bundle);
        // When the application does not implement GeneratedComponentManager, this is skipped and
        // viewModelHolder stays null.
        if (hiltTvGuideActivity.getApplication() instanceof GeneratedComponentManager) {
            hiltTvGuideActivity.viewModelHolder = hiltTvGuideActivity.getComponentManager().getViewModelHolder();
            // Only an empty holder is filled, so a value that is already present is never
            // overwritten.
            if (hiltTvGuideActivity.viewModelHolder.isEmpty()) {
                hiltTvGuideActivity.viewModelHolder.value = hiltTvGuideActivity.getDefaultViewModelCreationExtras();
            }
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        DescriptorWrapper holder = this.viewModelHolder;
        // This is null when the application check in onCreate failed.
        if (holder != null) {
            holder.value = null;
        }
    }
}
