/*
 * Bundles unrelated zero-argument actions behind one Function0, chosen by the selector and applied
 * to the stored target. Selectors 0 to 3 return a log string, a lazily computed subtitle, new
 * AuthPreferences, or an item count for a shorts state. Any other selector reports the live widget
 * source to a BaseWidgetConfigurationActivity and returns Unit.
 */
package app.analytics;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import tv.arte.plus7.core.model.emac.EmacProgram;
import tv.arte.plus7.core.preferences.AuthPreferences;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel;
import tv.arte.plus7.mobile.widget.WidgetSource;
import tv.arte.plus7.mobile.widget.configurationactivity.BaseWidgetConfigurationActivity;

public final class SwitchLambdaB implements Function0 {
    /**
     * Picks the invoke branch; values other than 0 to 3 reach the default branch.
     */
    public final int selector;
    /**
     * Cast per branch to the type that branch expects.
     */
    public final Object target;

    public SwitchLambdaB(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object unit;
        Object obj = this.target;
        switch (this.selector) {
            case 0:
                return "Analytics - Invalid event: " + ((AnalyticsEvent3) obj);
            case 1:
                return EmacProgram.lazySubtitle((EmacProgram) obj);
            case 2:
                return new AuthPreferences(((PreferenceFactory) obj).artePreferences);
            case 3:
                ShortsViewModel.ShortsState shortsState = (ShortsViewModel.ShortsState) obj;
                // Any state that is not ShortsSuccess, including null, becomes null here.
                ShortsViewModel.ShortsState.ShortsSuccess shortsSuccess = shortsState instanceof ShortsViewModel.ShortsState.ShortsSuccess ? (ShortsViewModel.ShortsState.ShortsSuccess) shortsState : null;
                ArrayList arrayList = shortsSuccess != null ? shortsSuccess.items : null;
                // Example: a ShortsSuccess with 5 items gives 5, while another state or a null
                // item list gives 1.
                return Integer.valueOf(arrayList != null ? arrayList.size() : 1);
            // Returns Unit after selecting LIVE on the activity.
            default:
                unit = Unit.INSTANCE;
                WidgetSource widgetSource = WidgetSource.LIVE;
                int i = BaseWidgetConfigurationActivity.classInitMarker;
                ((BaseWidgetConfigurationActivity) obj).onWidgetSourceSelected(widgetSource);
                break;
        }
        return unit;
    }
}
