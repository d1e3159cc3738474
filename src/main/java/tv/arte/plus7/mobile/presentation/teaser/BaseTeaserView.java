package tv.arte.plus7.mobile.presentation.teaser;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import tv.arte.plus7.core.ui.teaserview.BaseTeaserView2;

/**
 * Like the constraint-layout base, this constructor injects once. It exposes the lazily
 * created component.
 */
public abstract class BaseTeaserView extends BaseTeaserView2 implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // One holder per view: it is created on first request and reused afterwards.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public BaseTeaserView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Hilt's generated view base injects once from its constructor.
        if (!this.injected) {
            this.injected = true;
            ((TeaserViewInjector) generatedComponent()).inject((TeaserViewImplMobile) this);
        }
    }
}
