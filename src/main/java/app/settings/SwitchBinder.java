package app.settings;

import app.binding.ToggleBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.jvm.functions.Function1;

import tv.arte.plus7.core.ui.extensions.ViewExtensionsKt;

/**
 * Shared for the whole process, created once when the class loads.
 */
public final class SwitchBinder {
    public static final MutableSharedFlow<Boolean> events;
    public static final SharedFlow<Boolean> eventsFlow;

    static {
        events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        eventsFlow = FlowKt.asSharedFlow(events);
    }

    /**
     * Shows the toggle only when enabled, sets its state, then replaces its listener.
     */
    public static  void bindSwitch(ToggleBinding binding, boolean enabled, boolean checked, Function1 callback) {
        SwitchMaterial toggle = binding.toggle;
        ViewExtensionsKt.setVisibleOrGone(toggle, enabled);
        // Runs before the new listener is attached, so callback misses this initial state; a
        // listener left from earlier use is cleared first, so it sees no change.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener(new ToggleListener(callback));
    }
}
