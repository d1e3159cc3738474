package tv.arte.plus7.mobile.presentation.home;

import androidx.activity.ComponentActivity;

/**
 * Calls the activity's injection once its context is available.
 */
public final class CategoryActivityContextListener implements e.b_2 {
    public final HiltCategoryActivityBase activity;

    public CategoryActivityContextListener(HiltCategoryActivityBase base) {
        this.activity = base;
    }

    @Override
    public final void a(ComponentActivity it) {
        this.activity.injectActivity();
    }
}
