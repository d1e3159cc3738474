/*
 * Slides a tab indicator from one tab to another with each edge following its own quarter-circle
 * easing curve. The leading edge races ahead and the trailing edge catches up, so the indicator
 * stretches and then shrinks.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.animation.AnimationMath;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public final class ArcTabIndicatorInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable tabIndicator) {
        RectF startBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTab);
        RectF endBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTab);

        float left;
        float right;
        // When moving right, the right edge uses sin (fast start) and the left uses 1 − cos (slow
        // start). At fraction 0.5 the angle is π/4, giving right ≈ 0.707 and left ≈ 0.293. The
        // other branch swaps the curves for leftward moves.
        if (startBounds.left < endBounds.left) {
            double angle = (fraction * Math.PI) / 2.0;
            left = (float) (1.0 - Math.cos(angle));
            right = (float) Math.sin(angle);
        } else {
            double angle = (fraction * Math.PI) / 2.0;
            left = (float) Math.sin(angle);
            right = (float) (1.0 - Math.cos(angle));
        }

        // Only left and right are interpolated, while top and bottom are kept from the drawable's
        // current bounds.
        tabIndicator.setBounds(
                AnimationMath.lerp(left, (int) startBounds.left, (int) endBounds.left),
                tabIndicator.getBounds().top,
                AnimationMath.lerp(right, (int) startBounds.right, (int) endBounds.right),
                tabIndicator.getBounds().bottom
        );
    }
}
