package tv.arte.plus7.mobile.presentation.teaser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewmodel.FragmentComponentHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injection runs once, from the constructor. It casts this to TeaserTVGuideViewImpl, so any other
 * subclass fails there with ClassCastException.
 */
public abstract class BaseTeaserConstraintLayout extends ConstraintLayout implements GeneratedComponentManager {
    public FragmentComponentHolder componentManager;
    public boolean injected;

    public BaseTeaserConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!this.injected) {
            this.injected = true;
            ((TeaserTVGuideInjector) generatedComponent()).inject((TeaserTVGuideViewImpl) this);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The holder is created on first request and reused afterwards, so later calls return the
        // same component.
        if (this.componentManager == null) {
            this.componentManager = new FragmentComponentHolder(this);
        }
        return this.componentManager.generatedComponent();
    }
}
