/*
 * Captures a title, an array of enum options, a selection callback, a label function and
 * changed-flags, then on invoke passes them, with the Composer from the first argument, to
 * EnvironmentPicker.EnvironmentSelector.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class EnumChoiceGroupContent implements Function2 {
    public final String title;
    public final Enum[] options;
    public final Function1 onOptionSelected;
    public final Function1 optionLabel;
    public final int changedFlags;

    public EnumChoiceGroupContent(String title, Enum[] options,
                           Function1 onOptionSelected,
                           Function1 optionLabel, int changedFlags) {
        this.title = title;
        this.options = options;
        this.onOptionSelected = onOptionSelected;
        this.optionLabel = optionLabel;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Only the first argument is used and it must be a Composer; the flags get bit 0 set
        // first, so 0 becomes 1 before updateChangedFlags.
        EnvironmentPicker.EnvironmentSelector(title, options, onOptionSelected,
                optionLabel, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
