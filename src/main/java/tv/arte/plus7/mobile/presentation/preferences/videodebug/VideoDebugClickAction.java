package tv.arte.plus7.mobile.presentation.preferences.videodebug;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * kind decides how first and second are cast. 0 expects a ValueCallback and a String, and any
 * other value expects two MutableState states holding Boolean.
 */
public final class VideoDebugClickAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public VideoDebugClickAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Passes the stored text to the callback.
                ((Function1) this.first).invoke((String) this.second);
                return Unit.INSTANCE;
            default:
                // Flips the first state and gives the second one the opposite value.
                MutableState mutableState = (MutableState) this.first;
                // Second ends up with first's old value. For example, first true becomes false and
                // second becomes true, whatever second held before.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                ((MutableState) this.second).setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
