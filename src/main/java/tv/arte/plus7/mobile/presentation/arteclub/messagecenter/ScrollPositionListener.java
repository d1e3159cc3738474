/*
 * Stores each new vertical scroll offset in the static MessageScrollCache.cachedId, ignoring the
 * other values; scrolling to 240 stores 240.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter;

import android.view.View;

import scrolling.MessageScrollCache;

public final class ScrollPositionListener implements View.OnScrollChangeListener {
    // Remembers the current vertical scroll offset.
    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        MessageScrollCache.cachedId = scrollY;
    }
}
