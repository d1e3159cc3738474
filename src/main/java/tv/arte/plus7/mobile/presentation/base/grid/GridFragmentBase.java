package tv.arte.plus7.mobile.presentation.base.grid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

public abstract class GridFragmentBase extends BaseComposeFragment {
    public K7.g_2.a_2 componentContext;
    public boolean hasParentContext;

    public boolean injected = false;

    /**
     * Fragment's onAttach(Context) also reaches onAttach(Activity), so both paths run per attach
     * and injectOnce guards against double injection.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();

        injectOnce();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity is rejected, because the component context is built
        // only once and keeps the first one.
        M7.c_2.e(componentContext == null || K7.e_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();

        injectOnce();
    }

    /**
     * Built only on the first call; later attaches reuse the same wrapper.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new K7.g_2.a_2(super.getContext(), this);
            hasParentContext = G7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached, null is returned unless hasParentContext was set at first attach.
        if (super.getContext() == null && !hasParentContext)
            return null;

        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps a new context; unlike componentContext, it is not cached.
        return inflater.cloneInContext(new K7.g_2.a_2(inflater, this));
    }

    @Override
    public final void injectOnce() {
        // The flag keeps injection to the first attach, whichever overload reaches it first.
        if (!injected) {
            injected = true;
            ((GridFragmentInjector) k()).inject((GridFragment) this);
        }
    }
}
