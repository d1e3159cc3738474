package tv.arte.plus7.mobile.presentation.concertguide;

import androidx.activity.ComponentActivity;

import contextaware.ContextAvailableListener;

/**
 * Injects the portrait concert guide activity once its context is available.
 */
public final class ConcertGuidePortraitContextListener implements ContextAvailableListener {

    public final ConcertGuidePortraitActivityBase concertGuidePortraitActivity;

    public ConcertGuidePortraitContextListener(ConcertGuidePortraitActivityBase concertGuidePortraitActivity) {
        this.concertGuidePortraitActivity = concertGuidePortraitActivity;
    }

    /**
     * Repeated events are harmless because inject() checks its own flag.
     */
    @Override
    public final void onContextAvailable(ComponentActivity activity) {
        concertGuidePortraitActivity.inject();
    }
}
