package tv.arte.plus7.mobile.presentation.concert.genres;

import android.content.Context;

import androidx.activity.ComponentActivity;

import tv.arte.plus7.mobile.widget.configurationactivity.SmallWidgetBase;
import tv.arte.plus7.mobile.widget.configurationactivity.SmallWidgetConfigurationActivity;
import tv.arte.plus7.mobile.widget.configurationactivity.SmallWidgetInjector;

/**
 * Shared listener: type 0 injects the portrait concert genres activity, any other type the small widget
 * configuration activity.
 */
public final class ActivityInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final int type;
    public final ComponentActivity activity;

    public ActivityInjectListener(ComponentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context availableActivity) {
        // The activity passed in is ignored; the one given to the constructor is used.
        switch (type) {
            case 0:
                ((InjectingConcertGenresActivity) this.activity).inject();
                return;
            default:
                {
                    SmallWidgetBase widgetActivity = (SmallWidgetBase) this.activity;
                    // The flag lets injection run only once per widget activity.
                    if (!widgetActivity.injected) {
                        widgetActivity.injected = true;
                        ((SmallWidgetInjector) widgetActivity.generatedComponent())
                                .injectSmallWidgetConfigurationActivity((SmallWidgetConfigurationActivity) widgetActivity);
                    }
                    return;
                }
        }
    }
}
