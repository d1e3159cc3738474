package tv.arte.plus7.mobile.presentation.playback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.util2.MiscUtilKt;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class for player details fragments that can be injected via dependency injection.
 *
 * <p>This class extends {@link BasePlayerDetailsFragment} and serves as the foundation for
 * details fragments that require dependency injection (for example, via Dagger/Hilt).
 */
public abstract class InjectableDetailsFragment extends BasePlayerDetailsFragment
  implements GeneratedComponentManager {

    /**
     * Context wrapper scoping dependency injection to this fragment.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Whether the wrapped context is still returned when the fragment has no context.
     */
    public boolean contextFallbackEnabled;

    /**
     * Lazily created manager of the generated component.
     */
    public volatile FragmentComponentManager componentImpl;

    /**
     * Lock object for thread-safe initialization of the component manager.
     */
    public final Object componentLock = new Object();

    /**
     * Flag indicating whether this fragment has been injected.
     */
    public boolean injected = false;

    /**
     * The framework's onAttach(Context) also calls this overload, so both run on one attach. The
     * injected flag keeps injection to once.
     */
    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext;
        // The wrapper keeps the first host. Re-attaching to a different activity must fail rather
        // than keep injecting into the old one.
        if (componentManager != null
          && FragmentComponentManager.findActivity(componentManager) != activity) {
            sameContext = false;
        } else {
            sameContext = true;
        }

        MiscUtilKt.checkState(
          sameContext,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        // Runs after super.onAttach, so super.getContext() is already non-null here.
        this.ensureComponentManager();
        if (!injected) {
            injected = true;
            ((DetailsFragmentInjector) generatedComponent()).injectDetailsFragment((DetailsFragment) this);
        }
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!injected) {
            injected = true;
            ((DetailsFragmentInjector) generatedComponent()).injectDetailsFragment((DetailsFragment) this);
        }
    }

    /**
     * Builds the context wrapper once per fragment instance. The fallback flag is fixed from the
     * context at that moment.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the wrapper instead of the raw context so that lookups through it reach this
     * fragment's component. Returns null while detached unless the fallback is enabled.
     */
    @Override public final Context getContext() {
        Context context = super.getContext();
        if (context == null && !contextFallbackEnabled) {
            return null;
        } else {
            this.ensureComponentManager();
            return componentManager;
        }
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
          super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked creation. The field is volatile so that other threads see a fully constructed
     * manager.
     */
    @Override public final Object generatedComponent() {
        if (componentImpl == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (componentImpl == null) {
                    componentImpl = new FragmentComponentManager(this);
                }
            }
        }

        return componentImpl.generatedComponent();
    }

    /**
     * Inflated views get the fragment wrapper as their context, not the bare activity.
     */
    @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
