/*
 * Forwards the activity's context-available callback to inject() on the portrait activity it
 * holds. The Context argument is not used.
 */
package tv.arte.plus7.mobile.presentation.concertguide;

import android.content.Context;

import androidx.activity.ComponentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the portrait concert guide activity once its context is available.
 */
public final class ConcertGuidePortraitContextListener implements OnContextAvailableListener {

    public final ConcertGuidePortraitActivityBase concertGuidePortraitActivity;

    public ConcertGuidePortraitContextListener(ConcertGuidePortraitActivityBase concertGuidePortraitActivity) {
        this.concertGuidePortraitActivity = concertGuidePortraitActivity;
    }

    @Override
    public final void onContextAvailable(Context activity) {
        concertGuidePortraitActivity.inject();
    }
}
