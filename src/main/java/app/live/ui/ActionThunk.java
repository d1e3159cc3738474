/*
 * Runs one of several small deferred computations, chosen by kind, on the single stored object.
 * Kind 0 gives a program's progress ratio, 1 delegates to EmacProgram.computeLazyValue, 2 builds
 * ClubPreferences, 3 calls a wrapped Function0, and any other value reads a fragment argument. The
 * stored object's runtime type must match the kind, or the cast throws ClassCastException.
 */
package app.live.ui;

import android.os.BaseBundle;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import tv.arte.plus7.core.model.emac.EmacProgram;
import tv.arte.plus7.core.preferences.ClubPreferences;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.mobile.presentation.shorts.ShortsFragment;

public final class ActionThunk implements Function0 {
    public final int kind;
    public final Object field;

    public ActionThunk(Object field, int kind) {
        this.kind = kind;
        this.field = field;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                TvGuideProgram state = (TvGuideProgram) this.field;
                // The float cast forces float division, so 90 seconds of 360 gives 0.25 rather
                // than 0; a zero duration yields Infinity or NaN instead of throwing.
                return (float) state.getProgress() / state.getDurationInSeconds();
            case 1:
                return EmacProgram.computeLazyValue((EmacProgram) this.field);
            case 2:
                return new ClubPreferences(((PreferenceFactory) this.field).getArtePreferences());
            case 3:
                Function0 $value = (Function0) this.field;
                // A null callback is allowed and just yields Unit.
                if ($value != null) {
                    $value.invoke();
                }
                return Unit.INSTANCE;
            default:
                ShortsFragment tvShorts2 = (ShortsFragment)this.field;
                BaseBundle arguments = tvShorts2.getArguments();
                // Null arguments, or a missing flag, give true; only a bundle with the flag set
                // gives false.
                return !(arguments != null && arguments.getBoolean("STACKED_INSTANCE_WITH_BACK_NAVIGATION"));
        }
    }
}
