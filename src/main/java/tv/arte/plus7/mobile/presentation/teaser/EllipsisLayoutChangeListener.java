/*
 * One-shot layout listener for the TV guide teaser. On the first layout pass after it is added, it
 * unregisters itself and checks whether the title text was cut off. If it was, it hides the
 * subtitle and invalidates the top and bottom containers so they redraw.
 */
package tv.arte.plus7.mobile.presentation.teaser;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import tv.arte.plus7.core.ui.extensions.ViewExtensionsKt;

public final class EllipsisLayoutChangeListener implements View.OnLayoutChangeListener {
    public final TeaserTVGuideViewImpl view;

    public EllipsisLayoutChangeListener(TeaserTVGuideViewImpl teaserTVGuideViewImpl) {
        this.view = teaserTVGuideViewImpl;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // Removing itself first makes the check run once. Later layout changes, including those
        // caused by hiding the subtitle, do not trigger it again.
        view.removeOnLayoutChangeListener(this);
        TeaserTVGuideViewImpl teaserView = this.view;
        TextView titleView = teaserView.titleView;
        if (titleView != null) {
            Layout layout = titleView.getLayout();
            // The title is ellipsized when its last visible line has ellipsized characters
            boolean isEllipsized = false;
            // getLayout returns null before the text has been laid out; then nothing is hidden.
            if (layout != null) {
                int lineCount = layout.getLineCount();
                if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                    isEllipsized = true;
                }
            }
            if (isEllipsized) {
                View subtitleView = teaserView.subtitleView;
                if (subtitleView != null) {
                    ViewExtensionsKt.gone(subtitleView);
                }
                View topContainer = teaserView.topContainer;
                if (topContainer != null) {
                    topContainer.invalidate();
                }
                View bottomContainer = teaserView.bottomContainer;
                if (bottomContainer != null) {
                    bottomContainer.invalidate();
                }
            }
        }
    }
}
