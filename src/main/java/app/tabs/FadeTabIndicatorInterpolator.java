/*
 * Moves the tab indicator by fading instead of sliding. It fades out at the start tab over the
 * first half of the offset, then fades in at the end tab over the second half.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.animation.AnimationMath;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class FadeTabIndicatorInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable tabIndicator) {
        // The bounds jump from the start tab to the end tab at fraction 0.5, the same point where
        // the alpha curve reaches zero.
        RectF bounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, fraction < 0.5f ? startTab : endTab);

        float alpha = fraction < 0.5f
                ? AnimationMath.lerpInRange(1.0f, 0.0f, 0.0f, 0.5f, fraction)
                : AnimationMath.lerpInRange(0.0f, 1.0f, 0.5f, 1.0f, fraction);

        tabIndicator.setBounds(
                (int) bounds.left,
                tabIndicator.getBounds().top,
                (int) bounds.right,
                tabIndicator.getBounds().bottom
        );
        // Scales the 0 to 1 alpha to the drawable's 0 to 255 range, truncating toward zero.
        tabIndicator.setAlpha((int) (255 * alpha));
    }
}
