/*
 * Shows the hint view when its animator starts. When the animator ends, the listener runs the
 * show-hint callback, but only if the hint is still allowed and visible.
 */
package tv.arte.plus7.mobile.presentation.playback;

import android.animation.Animator;
import android.view.View;

public final class PopupAnimatorListener implements Animator.AnimatorListener {


    public final PlayerHintView playerView;
    public final ShowPlayerHintCallable callback;

    public PopupAnimatorListener(PlayerHintView playerView, ShowPlayerHintCallable callback) {
        this.playerView = playerView;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.playerView.hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        PlayerHintView playerView = this.playerView;
        try {
            // Re-checked at the end because the hint's state can change while the animation runs.
            if (playerView.canShowHint() && playerView.hintView.getVisibility() == View.VISIBLE) {
                this.callback.call();
            }
        } catch (Exception e) {
            // Any exception from the check or the callback is printed here and does not reach the
            // animator.
            e.printStackTrace();
        }
    }


    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
