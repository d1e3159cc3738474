package tv.arte.plus7.mobile.presentation.home;

import androidx.activity.ComponentActivity;

/**
 * Calls the activity's injection once its context is available.
 */
public final class HomeActivityMobileContextListener implements e.b_2 {
    public final HiltHomeActivityMobileBase activity;

    public HomeActivityMobileContextListener(HiltHomeActivityMobileBase base) {
        this.activity = base;
    }

    @Override
    public final void a(ComponentActivity it) {
        this.activity.injectActivity();
    }
}
