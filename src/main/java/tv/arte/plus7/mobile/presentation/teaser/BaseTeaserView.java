package tv.arte.plus7.mobile.presentation.teaser;

import android.content.Context;
import android.util.AttributeSet;

import app.viewmodel.FragmentComponentHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import tv.arte.plus7.core.ui.teaserview.BaseTeaserView2;

/**
 * Unlike the constraint-layout base, this constructor does not inject. It only exposes the lazily
 * created component.
 */
public abstract class BaseTeaserView extends BaseTeaserView2 implements GeneratedComponentManager {
    public FragmentComponentHolder componentManager;
    public boolean injected;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // One holder per view: it is created on first request and reused afterwards.
        if (this.componentManager == null) {
            this.componentManager = new FragmentComponentHolder(this);
        }
        return this.componentManager.generatedComponent();
    }

    public BaseTeaserView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
