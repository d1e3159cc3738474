package app.settings;

import android.widget.CompoundButton;

import m8.l_2;

/**
 * Forwards only the new checked state; the button is not passed on.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final l_2 $callback;

    public ToggleListener(l_2 callback) {
        this.$callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        $callback.invoke(isChecked);
    }
}
