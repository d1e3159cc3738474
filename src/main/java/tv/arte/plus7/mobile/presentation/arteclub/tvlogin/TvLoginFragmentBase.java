package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ContentStateFragment;

public abstract class TvLoginFragmentBase extends ContentStateFragment implements M7.b_2 {
    public boolean contextReady;
    public K7.g_2.a_2 contextWrapper;
    public volatile K7.e_2 componentManager;
    public boolean injected;
    public final Object componentLock;

    public TvLoginFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // super.onAttach(context) can lead into the Activity overload as well, so the flag keeps
        // injection to the first path that reaches it.
        if (!injected) {
            injected = true;
            ((TvLoginFragmentInjector) k()).inject((TvLoginFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        K7.g_2.a_2 wrapper = contextWrapper;
        // Passes on first attach, when there is no wrapper yet, or when K7.e_2.b(wrapper) is this
        // same activity. A reattach to another activity fails.
        boolean ok = wrapper == null || K7.e_2.b(wrapper) == activity;
        M7.c_2.e(ok, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((TvLoginFragmentInjector) k()).inject((TvLoginFragment) this);
        }
    }

    public final void initContext() {
        // Built once. Later calls keep the first wrapper and the first contextReady value.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new K7.g_2.a_2(context, this);
            contextReady = G7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and contextReady is false. Otherwise the
        // wrapper is built if needed.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return J7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new K7.e_2(this);
                }
            }
        }
        return componentManager.k();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps a new K7.g_2.a_2 around the base inflater instead of reusing
        // contextWrapper.
        return baseLayoutInflater.cloneInContext(
                new K7.g_2.a_2(
                        baseLayoutInflater,
                        this
                )
        );
    }
}
