/*
 * Holds the current cast connection state in a MutableStateFlow that starts as no devices.
 * onCastStateChanged maps an integer cast state to one of four singleton CastState objects and
 * writes it to the flow, so collectors always observe the latest state. The nested state classes
 * compare equal by type, return fixed hash codes and give readable names for logs.
 */
package tv.arte.plus7.mobile.presentation.base.composebase;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import logging.AppLogger;
import tv.arte.plus7.core.tracking.crash.CrashHandler;

public final class CastStateViewModel extends ViewModel {
    /**
     * Starts as NoDevicesState before any callback arrives. Because StateFlow drops a value equal
     * to the current one, a repeated state does not wake collectors again.
     */
    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(CastState.NoDevicesState.instance);

    // value is one of the com.google.android.gms.cast.framework.CastState constants
    public final void onCastStateChanged(int value) {
        CastState newState;
        switch (value) {
            // For example, a value of 3 selects ConnectingState, whose toString gives
            // "Connecting"; a value of 9 falls to the default branch and yields NoDevicesState.
            case 1:
                newState = CastState.NoDevicesState.instance;
                break;
            case 2:
                newState = CastState.NotConnectedState.instance;
                break;
            case 3:
                newState = CastState.ConnectingState.instance;
                break;
            case 4:
                newState = CastState.ConnectedState.instance;
                break;
            // Any other value is reported through CrashHandler and AppLogger, then treated as no
            // devices, so collectors never see an unknown state.
            default:
                RuntimeException exception = new RuntimeException("Expected Integer of type com.google.android.gms.cast.framework.CastState but received" + "unknown state: " + value);
                CrashHandler.report(exception);
                AppLogger.INSTANCE.e(exception);
                newState = CastState.NoDevicesState.instance;
                break;
        }
        // This is the only write to the flow, and it runs once per call on every path, including
        // the default branch.
        stateFlow.setValue(newState);
    }

    /**
     * Each implementation is reached through its static instance. Its equals accepts any object of
     * the same class, so equality and identity agree for the singletons.
     */
    public interface CastState {

        final class ConnectedState implements CastState {
            public static final ConnectedState instance = new ConnectedState();

            public boolean equals(Object other) {
                return this == other || other instanceof ConnectedState;
            }

            public int hashCode() {
                return -1741204764;
            }

            public String toString() {
                return "Connected";
            }
        }

        final class ConnectingState implements CastState {
            public static final ConnectingState instance = new ConnectingState();

            public boolean equals(Object other) {
                return this == other || other instanceof ConnectingState;
            }

            public int hashCode() {
                return 1857231421;
            }

            public String toString() {
                return "Connecting";
            }
        }

        final class NoDevicesState implements CastState {
            public static final NoDevicesState instance = new NoDevicesState();

            public boolean equals(Object other) {
                return this == other || other instanceof NoDevicesState;
            }

            public int hashCode() {
                return -990962478;
            }

            public String toString() {
                // The log name is "NoDevicesAvailable", which differs from the class name, so logs
                // show that text for the no-devices state.
                return "NoDevicesAvailable";
            }
        }

        final class NotConnectedState implements CastState {
            public static final NotConnectedState instance = new NotConnectedState();

            public boolean equals(Object other) {
                return this == other || other instanceof NotConnectedState;
            }

            public int hashCode() {
                return -9980997;
            }

            public String toString() {
                return "NotConnected";
            }
        }
    }
}
