/*
 * Groups zero-argument actions under one Function0, picked by the selector and applied to the
 * stored target. Selector 0 formats a log line for an ignored event, and selector 1 reads a lazy
 * image URL. Selector 2 runs another Function0. Selector 3 creates ConsentPreferences, and
 * selector 4 reads a string resource. Any other selector reports the My ARTE widget source.
 */
package app.analytics;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import tv.arte.plus7.core.model.emac.EmacProgram;
import tv.arte.plus7.core.preferences.ConsentPreferences;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.mobile.presentation.playback.PlaybackCallbacks;
import tv.arte.plus7.mobile.widget.WidgetSource;
import tv.arte.plus7.mobile.widget.configurationactivity.BaseWidgetConfigurationActivity;

public final class SwitchLambdaC implements Function0 {
    /**
     * Selects the invoke branch; anything outside 0 to 4 runs the default branch.
     */
    public final int selector;
    public final Object target;

    public SwitchLambdaC(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj;
        Object obj2 = this.target;
        switch (this.selector) {
            case 0:
                return "Disabled ignoring event: " + ((AnalyticsEvent3) obj2).getEventType();
            case 1:
                return EmacProgram.lazyImageUrl((EmacProgram) obj2);
            // Runs the wrapped Function0 and discards its result, so the caller always gets Unit.
            case 2:
                ((Function0) obj2).invoke();
                return Unit.INSTANCE;
            case 3:
                return new ConsentPreferences(((PreferenceFactory) obj2).artePreferences);
            case 4:
                return ((PlaybackCallbacks) obj2).getString(R.string.nav_item_history);
            // Returns Unit after selecting MY_ARTE on the activity.
            default:
                obj = Unit.INSTANCE;
                WidgetSource widgetSource = WidgetSource.MY_ARTE;
                int i = BaseWidgetConfigurationActivity.classInitMarker;
                ((BaseWidgetConfigurationActivity) obj2).onWidgetSourceSelected(widgetSource);
                break;
        }
        return obj;
    }
}
