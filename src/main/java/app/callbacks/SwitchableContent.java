/*
 * Serves two different composables behind one Function2. The kind field picks which one invoke
 * calls, and the single payload object is cast to the argument type that composable needs.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareBottomSheetScreenKt;
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareDialogViewModel;

public final class SwitchableContent implements Function2 {
    public final int kind;
    public final Object payload;
    public final int changedFlags;

    /**
     * The argument order differs from the field order: changedFlags comes first, then kind, then
     * payload.
     */
    public SwitchableContent(int changedFlags, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        // Kind 0 renders PrivacyReminderInterval with a PreferenceFactory payload; 1 and every
        // other value fall through to the share sheet, so kind 7 behaves like 1. A payload of the
        // wrong type fails with ClassCastException.
        switch (kind) {
            case 0: {
                PrivacyReminderSettingsKt.PrivacyReminderInterval(
                        (PreferenceFactory) payload, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1:
            default: {
                ShareBottomSheetScreenKt.ShareBottomSheetScreen(
                        (ShareDialogViewModel) payload, (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
