/*
 * Keeps a DebugPreferences and changed-flags so that invoking it with a Composer runs
 * DebugSettingsKt.mockDataSection with them.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import tv.arte.plus7.core.preferences.DebugPreferences;

public final class PreferenceItemContent implements Function2 {
    public final DebugPreferences preference;
    public final int changedFlags;

    public PreferenceItemContent(DebugPreferences preference, int changedFlags) {
        this.preference = preference;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // The first argument is cast to Composer, so any other type fails with ClassCastException;
        // flags of 6 become 7 before updateChangedFlags.
        DebugSettingsKt.mockDataSection(preference, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
