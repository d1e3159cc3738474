/*
 * Listener that runs member injection for one of two activity types once the activity's context is
 * ready. The int given to the constructor picks the branch, and the held activity is cast to the
 * matching class.
 */
package tv.arte.plus7.mobile.presentation.concert.genres;

import android.content.Context;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.widget.configurationactivity.SmallWidgetConfigurationActivity;
import tv.arte.plus7.mobile.widget.configurationactivity.ConfigurationActivityInjector;

/**
 * Shared listener: type 0 injects the portrait concert genres activity, any other type the small widget
 * configuration activity.
 */
public final class ActivityInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    /**
     * 0 selects the concert genres branch and any other value the widget branch. A type that does
     * not match the activity's class throws ClassCastException when the callback runs.
     */
    public final int type;
    public final ComponentActivity activity;

    public ActivityInjectListener(ComponentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context availableActivity) {
        // The context passed in is not used; the stored activity drives both branches.
        switch (type) {
            case 0:
                ((InjectingConcertGenresActivity) this.activity).inject();
                return;
            default:
                {
                    SmallWidgetConfigurationActivity widgetActivity = (SmallWidgetConfigurationActivity) this.activity;
                    ((ConfigurationActivityInjector) widgetActivity.generatedComponent()).inject(widgetActivity);
                    return;
                }
        }
    }
}
