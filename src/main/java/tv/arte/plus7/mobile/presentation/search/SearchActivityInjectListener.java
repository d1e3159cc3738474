package tv.arte.plus7.mobile.presentation.search;

import androidx.activity.ComponentActivity;

/**
 * Forwards the context-available callback to SearchActivityBase.inject.
 */
public final class SearchActivityInjectListener implements e.b_2 {
    public final SearchActivityBase activityBase;

    public SearchActivityInjectListener(SearchActivityBase activityBase) {
        this.activityBase = activityBase;
    }

    @Override
    public final void a(ComponentActivity activity) {
        this.activityBase.inject();
    }
}
