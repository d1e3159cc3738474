/*
 * Context-available callback that ignores the Context and calls injectActivity on the stored
 * HiltCategoryActivityBase. That method's own flag stops a second injection.
 */
package tv.arte.plus7.mobile.presentation.home;

import android.content.Context;

import androidx.activity.ComponentActivity;

public final class CategoryActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltCategoryActivityBase activity;

    public CategoryActivityContextListener(HiltCategoryActivityBase base) {
        this.activity = base;
    }

    @Override
    public final void onContextAvailable(Context it) {
        this.activity.injectActivity();
    }
}
