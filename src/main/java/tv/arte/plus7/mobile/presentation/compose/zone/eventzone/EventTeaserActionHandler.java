/*
 * Turns a single callback argument into one of two actions, chosen by caseIndex. Case 0 opens a
 * clip at a playback position; any other index passes on a boolean and then a fixed message. What
 * primary and secondary hold depends on the case, so constructor arguments that don't match the
 * index make the casts in invoke throw ClassCastException.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.navigation.ActivityNavigator;

import tv.arte.plus7.mobile.presentation.base.ArteActivity;

public final class EventTeaserActionHandler implements Function1 {
    /**
     * 0 selects the clip-opening branch; every other value falls to the default branch.
     */
    public final int caseIndex;
    /**
     * A Context in case 0, and a Function1 taking a Boolean otherwise.
     */
    public final Object primary;
    /**
     * An EventTeaserUiModel in case 0, and a Function1 taking the message string otherwise.
     */
    public final Object secondary;

    public EventTeaserActionHandler(int caseIndex, Object primary, Object secondary) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseIndex) {
            case 0: {
                // value must be a Long in milliseconds; a null value fails on unboxing.
                long longValue = (Long) value;
                Context context = (Context) primary;
                Activity activity;
                // Walk the ContextWrapper chain until the hosting ArteActivity is found
                while (true) {
                    // This test comes first because an ArteActivity is itself a ContextWrapper
                    // (via Activity). Reaching a context that is not a wrapper ends the search
                    // with null.
                    if (!(context instanceof ContextWrapper)) {
                        activity = null;
                        break;
                    }
                    if (context instanceof ArteActivity) {
                        activity = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                ArteActivity arteActivity = (ArteActivity) activity;
                // Without a hosting ArteActivity or a navigator, the call does nothing and still
                // returns Unit.
                if (arteActivity != null) {
                    ActivityNavigator navigator = arteActivity.getNavigator();
                    if (navigator != null) {
                        // Milliseconds are truncated to whole seconds and then narrowed to int:
                        // 90500 ms becomes 90. Second counts above Integer.MAX_VALUE wrap when
                        // cast.
                        navigator.openClip((int) TimeUnit.MILLISECONDS.toSeconds(longValue), ((EventTeaserUiModel) this.secondary).eventDataModel.clipId);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean booleanValue = ((Boolean) value).booleanValue();
                Function1 valueCallback = (Function1) primary;
                // The boolean callback runs before the message callback, so the message arrives
                // after the new value has been passed on.
                valueCallback.invoke(Boolean.valueOf(booleanValue));
                ((Function1) secondary).invoke("Please restart the app");
                return Unit.INSTANCE;
            }
        }
    }
}
