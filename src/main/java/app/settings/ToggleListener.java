/*
 * Forwards each checked-state change to the stored Function1 as a boxed Boolean, without the
 * button; SwitchBinder.bindSwitch attaches it.
 */
package app.settings;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Function1 $callback;

    public ToggleListener(Function1 callback) {
        this.$callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        $callback.invoke(isChecked);
    }
}
