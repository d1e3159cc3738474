/*
 * Context-available callback that forwards to the activity's inject(), which SearchActivityBase
 * guards so injection happens once.
 */
package tv.arte.plus7.mobile.presentation.search;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class SearchActivityInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final SearchActivityBase activityBase;

    public SearchActivityInjectListener(SearchActivityBase activityBase) {
        this.activityBase = activityBase;
    }

    @Override
    public final void onContextAvailable(Context activity) {
        // The Context argument is unused; the stored activity injects itself.
        this.activityBase.inject();
    }
}
