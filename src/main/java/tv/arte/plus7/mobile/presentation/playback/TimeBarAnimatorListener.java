/*
 * Animation listener that copies each animated float into the time bar and invalidates only the
 * bar's bounds, so the bar's drawing follows the animation frame by frame.
 */
package tv.arte.plus7.mobile.presentation.playback;

import android.animation.ValueAnimator;

public final class TimeBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final DefaultTimeBar timeBar;

    public TimeBarAnimatorListener(DefaultTimeBar timeBar) {
        this.timeBar = timeBar;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        DefaultTimeBar timeBar = this.timeBar;
        timeBar.animatedValue = (Float) animation.getAnimatedValue();
        timeBar.invalidate(timeBar.bounds);
    }
}
