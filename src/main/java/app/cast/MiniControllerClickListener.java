/*
 * Mini controller click listener that ignores the clicked view and asks the given segment
 * controller to skip a segment.
 */
package app.cast;

import android.view.View;

import tv.arte.plus7.mobile.presentation.playback.cast.CustomMiniControllerFragment;

/**
 * Just forward the click event.
 *
 */
public final class MiniControllerClickListener implements View.OnClickListener {
    public final CustomMiniControllerFragment.SegmentController listener;

    public MiniControllerClickListener(CustomMiniControllerFragment.SegmentController listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.skipSegment();
    }
}
