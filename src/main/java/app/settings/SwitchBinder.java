package app.settings;

import app.binding.ToggleBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlinx.coroutines.flow.f_2;
import kotlinx.coroutines.flow.q_2;
import kotlinx.coroutines.flow.u_2;
import kotlinx.coroutines.flow.v_2;

import kotlin.jvm.functions.Function1;

import tv.arte.plus7.core.ui.extensions.ViewExtensionsKt;

/**
 * Shared for the whole process, created once when the class loads.
 */
public final class SwitchBinder {
    public static final u_2 events;
    public static final q_2 eventsFlow;

    static {
        events = v_2.b(0, 0, null, 7);
        eventsFlow = f_2.a(events);
    }

    /**
     * Shows the toggle only when enabled, sets its state, then replaces its listener.
     */
    public static  void bindSwitch(ToggleBinding binding, boolean enabled, boolean checked, Function1 callback) {
        SwitchMaterial toggle = binding.toggle;
        ViewExtensionsKt.setVisibleOrGone(toggle, enabled);
        // Runs before the new listener is attached, so callback misses this initial state; a
        // listener left from earlier use still sees any change.
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener(new ToggleListener(callback));
    }
}
