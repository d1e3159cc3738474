/*
 * Forwards the activity's context-available callback to injection: when the context arrives, it
 * calls inject() on the activity it was built with and ignores the Context passed in.
 */
package tv.arte.plus7.mobile.presentation.concertguide;

import android.content.Context;

import androidx.activity.ComponentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the concert guide activity once its context is available.
 */
public final class ConcertGuideActivityContextListener implements OnContextAvailableListener {

    public final ConcertGuideActivityBase concertGuideActivity;

    public ConcertGuideActivityContextListener(ConcertGuideActivityBase concertGuideActivity) {
        this.concertGuideActivity = concertGuideActivity;
    }

    @Override
    public final void onContextAvailable(Context activity) {
        concertGuideActivity.inject();
    }
}
