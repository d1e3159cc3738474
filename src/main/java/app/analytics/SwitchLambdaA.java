/*
 * Packs several unrelated zero-argument actions into one Function0. The constructor stores a
 * target and a selector, and invoke switches on the selector and casts the target to the type that
 * branch needs. Selectors 0 to 3 return a value. Selector 4 detaches listeners and the adapter
 * from a ConcertGenresFragment. Any other selector reports the highlights widget source to a
 * BaseWidgetConfigurationActivity.
 */
package app.analytics;

import android.view.View;

import kotlin.jvm.functions.Function0;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import tv.arte.plus7.core.model.emac.EmacProgram;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.core.preferences.UserPreferences;
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragment;
import tv.arte.plus7.mobile.widget.WidgetSource;
import tv.arte.plus7.mobile.widget.configurationactivity.BaseWidgetConfigurationActivity;

public final class SwitchLambdaA implements Function0 {
    /**
     * Chooses the branch invoke runs; any value outside 0 to 4 falls to the default branch.
     */
    public final int selector;
    /**
     * The expected type depends on selector; a target of the wrong type makes invoke throw
     * ClassCastException.
     */
    public final Object target;

    public SwitchLambdaA(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object unit;
        Object obj = this.target;
        switch (this.selector) {
            case 0:
                return "Setting conversion send ID: " + ((String) obj);
            case 1:
                return EmacProgram.lazyTitle((EmacProgram) obj);
            case 2:
                // Boxes the resolved color int from the view's context.
                return Integer.valueOf(ContextCompat.getColor(((View) obj).getContext(), R.color.teaser_player_menu_background));
            case 3:
                return new UserPreferences(((PreferenceFactory) obj).artePreferences);
            case 4:
                ConcertGenresFragment.Companion companion = ConcertGenresFragment.Companion;
                ConcertGenresFragment fragment8 = (ConcertGenresFragment) obj;
                // Clears the adapter and click listeners through the fragment's binding, then
                // returns Unit.
                fragment8.getBinding8().genresRecyclerView.setAdapter(null);
                fragment8.getBinding8().applyButton.setOnClickListener(null);
                fragment8.getBinding8().closeButton.setOnClickListener(null);
                unit = Unit.INSTANCE;
                break;
            // Returns Unit after selecting HIGHLIGHTS on the activity.
            default:
                unit = Unit.INSTANCE;
                WidgetSource widgetSource = WidgetSource.HIGHLIGHTS;
                int i = BaseWidgetConfigurationActivity.classInitMarker;
                ((BaseWidgetConfigurationActivity) obj).onWidgetSourceSelected(widgetSource);
                break;
        }
        return unit;
    }
}
