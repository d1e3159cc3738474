/*
 * Repositions the hint popup after a size change of the view it listens to, as long as the popup
 * is showing.
 */
package tv.arte.plus7.mobile.presentation.playback;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
    public final PlayerHintView anchor;

    /**
     * Keeps a showing popup in place when the view's size changes.
     */
    public PopupLayoutChangeListener(PlayerHintView anchor) {
        this.anchor = anchor;
    }

    @Override
    public final void onLayoutChange(View v, int newLeft, int newTop, int newRight, int newBottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PlayerHintView playerHintView = this.anchor;
        // Only width or height changes count; a view that moves without resizing leaves the popup
        // alone.
        if (newRight - newLeft != oldRight - oldLeft || newBottom - newTop != oldBottom - oldTop) {
            PopupWindow popup = playerHintView.popupWindow;
            if (popup.isShowing()) {
                playerHintView.updatePosition();
                int x = playerHintView.getWidth() - popup.getWidth();
                int offset = playerHintView.offset;
                // The offsets are measured from the anchor's bottom-left corner, and -1 keeps the
                // popup's current size. For example, a width of 1000, a popup width of 300 and an
                // offset of 16 give an x of 684, while a y of minus the popup height minus 16
                // places the popup 16 pixels above the anchor's bottom edge.
                popup.update(v, x - offset, -popup.getHeight() - offset, -1, -1);
            }
        }
    }
}
