/*
 * Records analytics for one playback session and decides when collected data is sent. Each public
 * call returns at once while SessionState.isSuppressed is true. Events, errors and play states go
 * into the EventRecorder's lists, stamped against its start time, while SessionManager owns the
 * beacon timer and immediate transfers. While sessionStarted is false, an error or an allowed play
 * state calls setStartOrResumeBeaconTimer. The first play state that passes the playback-started
 * filter sets playing and runs StartSessionAction on BeaconExecutor.
 */
package io.evrirex.streamanalytics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class SessionController {
    public final SessionManager sessionManager;
    public final EventRecorder recorder;
    public final SessionState state;
    public final EvrirexIoSessionConfiguration config;

    public SessionController(EvrirexIoSessionConfiguration config) {
        this.config = config;
        this.sessionManager = new SessionManager();
        this.state = new SessionState(config);
        this.recorder = new EventRecorder(config);
    }

    /**
     * Does not check sessionStarted, so events are kept even before a session opens. Entries with
     * null values are dropped, and the rest keep caller order.
     */
    public final void recordEvent(Map<String, ? extends Object> values) {
        if (this.state.isSuppressed()) {
            return;
        }
        LinkedHashMap<String, Object> filteredValues = new LinkedHashMap<>();
        for (Map.Entry<String, ? extends Object> entry : values.entrySet()) {
            if (entry.getValue() != null) {
                filteredValues.put(entry.getKey(), entry.getValue());
            }
        }
        // Offset from the recorder's start time, e.g. start 1000 and now 4500 store 3500.
        long elapsed = System.currentTimeMillis() - this.recorder.getStartTime();
        this.recorder.getCustomData().add(new Pair<>(elapsed, filteredValues));
    }

    public final void recordError(String message, ErrorSeverities severity) {
        recordError(message, severity, null);
    }

    public final void recordError(String message, ErrorSeverities severity, String description) {
        if (this.state.isSuppressed()) {
            return;
        }
        // Any error, whatever its severity, calls the start-or-resume timer when no session is
        // started.
        if (!this.state.sessionStarted) {
            sessionManager.setStartOrResumeBeaconTimer(this);
        }
        Clearable<Error> errors = recorder.getErrors();
        // A missing message is sent as the placeholder that Error shows for an empty one.
        errors.add(new Error(recorder.getStartTime(), severity, message == null ? "" : message, description));
        // The check scans the whole list, so while a severe error remains in it, every later error
        // also forces an immediate transfer.
        if (errors.anyMatch(SessionDataSevereErrorFilter.INSTANCE)) {
            sessionManager.transferDataNow(this, true);
        }
    }

    public final void setNetworkInfo(PeriodModel period) {
        if (this.state.isSuppressed()) {
            return;
        }
        this.recorder.setPeriodModel(period);
        // When not playing, the period is only stored.
        if (this.state.playing) {
            this.sessionManager.transferDataNow(this, false);
        }
    }

    public final void recordPlaybackState(PlayStates state, Long position) {
        recordPlaybackState(state, position, null);
    }

    public final void recordPlaybackState(PlayStates state, Long position, Integer bitrate) {
        if (this.state.isSuppressed()) {
            return;
        }
        if (!this.state.sessionStarted) {
            // only these play states open a session
            int ordinal = state.ordinal();
            if (ordinal != 0 && ordinal != 1 && ordinal != 3 && ordinal != 11) {
                return;
            }
            sessionManager.setStartOrResumeBeaconTimer(this);
        }
        Clearable<PlayState> playStates = recorder.getPlayStates();
        playStates.add(new PlayState(recorder.getStartTime(), state, position, bitrate));
        // Because playing is set before StartSessionAction is queued, later play states are only
        // appended until stopPlayback or terminate clears it.
        if (!this.state.playing) {
            if (playStates.anyMatch(SessionDataPlaybackStartedFilter.INSTANCE) && !this.state.playing) {
                this.state.playing = true;
                this.state.pendingFirstBeacon = true;
                StartSessionAction start = new StartSessionAction(this, sessionManager);
                BeaconExecutor.INSTANCE.execute(() -> {
                    start.invoke();
                    return kotlin.Unit.INSTANCE;
                });
            }
        }
    }

    public final void stopPlayback() {
        if (this.state.isSuppressed()) {
            return;
        }
        // A no-op unless the session is both started and playing.
        if (!this.state.sessionStarted || !this.state.playing) {
            return;
        }
        this.state.playing = false;
        sessionManager.cancelTimers();
        sessionManager.transferDataNow(this, false);
    }

    public final void schedulePlayback() {
        if (this.state.isSuppressed()) {
            return;
        }
        if (!this.state.sessionStarted || this.state.playing) {
            return;
        }
        // Restarting the timer leaves at most one pending first beacon, due 5000 ms from now.
        this.sessionManager.setStartOrResumeBeaconTimer(this);
    }

    public final void terminate() {
        if (this.state.isSuppressed()) {
            return;
        }
        this.sessionManager.cancelTimers();
        // Setting terminated makes isSuppressed true, so terminate runs only once. The closing
        // beacon is sent only if a beacon was already accepted.
        this.state.sessionStarted = false;
        this.state.playing = false;
        this.state.terminated = true;
        if (this.recorder.getRenditionNumber() != 0) {
            // The closing action runs asynchronously on BeaconExecutor, after all three flags have
            // already been reset.
            OnTerminateAction onTerminate = new OnTerminateAction(this, this.sessionManager);
            BeaconExecutor.INSTANCE.execute(() -> {
                onTerminate.invoke();
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
