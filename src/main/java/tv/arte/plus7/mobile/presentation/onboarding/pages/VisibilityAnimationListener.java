/*
 * Animation listener that adjusts a view's visibility around an animation. The visible flag marks
 * a view currently shown and animating out; when it is false the view is animating in.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages;

import android.view.View;
import android.view.animation.Animation;

import tv.arte.plus7.core.ui.extensions.ViewExtensionsKt;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final boolean visible;
    public final View view;

    public VisibilityAnimationListener(View view, boolean visible) {
        this.visible = visible;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // A view animating in is made visible at the start so the animation itself can be seen.
        if (!this.visible) {
            ViewExtensionsKt.visible(this.view);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.visible) {
            // INVISIBLE rather than GONE keeps the view's layout space after it fades out.
            this.view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
