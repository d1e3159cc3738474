/*
 * One-shot layout listener. After the first layout pass, it applies the teaser view's configured
 * minimum height to its title container and makes the container visible.
 */
package tv.arte.plus7.mobile.presentation.teaser;

import android.view.View;

import tv.arte.plus7.core.ui.extensions.ViewExtensionsKt;

public final class TitleContainerLayoutListener implements View.OnLayoutChangeListener {
    public final TeaserViewImplMobile teaserView;

    public TitleContainerLayoutListener(TeaserViewImplMobile teaserViewImplMobile) {
        this.teaserView = teaserViewImplMobile;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // Unregistering first keeps setMinimumHeight, which can cause another layout, from
        // re-entering this listener.
        view.removeOnLayoutChangeListener(this);
        TeaserViewImplMobile teaserViewImplMobile = this.teaserView;
        View titleContainer = teaserViewImplMobile.getTitleContainer();
        if (titleContainer != null) {
            Number titleContainerMinHeight = teaserViewImplMobile.getTitleContainerMinHeight();
            int minimumHeight = titleContainer.getMinimumHeight();
            Integer minHeight = Integer.valueOf(titleContainerMinHeight.intValue());
            // intValue truncates a fractional value; for example, 48.7 becomes 48. If the
            // container already reports 48, the value is dropped and no height is set.
            if (minHeight.intValue() == minimumHeight) {
                minHeight = null;
            }
            if (minHeight != null) {
                titleContainer.setMinimumHeight(((Number) minHeight).intValue());
            }
            // The container is made visible even when its minimum height was already correct.
            ViewExtensionsKt.visible(titleContainer);
        }
    }
}
