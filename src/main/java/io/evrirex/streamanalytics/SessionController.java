package io.evrirex.streamanalytics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SessionController {
    public final SessionManager sessionManager;
    public final EventRecorder recorder;
    public final SessionState state;
    public final SessionConfiguration config;

    public SessionController(SessionConfiguration config) {
        this.config = config;
        this.sessionManager = new SessionManager();
        this.state = new SessionState(config);
        this.recorder = new EventRecorder(config);
    }

    public final void recordEvent(Map<String, ? extends Object> values) {
        // Every public method returns here once the state is suppressed, including after
        // terminate.
        if (this.state.isSuppressed()) {
            return;
        }
        // Null values are dropped; LinkedHashMap keeps the caller's key order.
        LinkedHashMap<String, Object> filteredValues = new LinkedHashMap<>();
        for (Map.Entry<String, ? extends Object> entry : values.entrySet()) {
            if (entry.getValue() != null) {
                filteredValues.put(entry.getKey(), entry.getValue());
            }
        }
        EventRecord record = new EventRecord(this.recorder.clock, filteredValues);
        this.recorder.events.add(record);
    }

    public final void recordError(String code, ErrorSeverities severity, String message) {
        if (this.state.isSuppressed()) {
            return;
        }
        // An error arriving before any session starts the beacon timer.
        if (!this.state.sessionStarted) {
            sessionManager.setStartOrResumeBeaconTimer(this);
        }
        ErrorRecord error = new ErrorRecord(recorder.clock, severity, code, message);
        Clearable<ErrorRecord> errors = recorder.errors;
        errors.add(error);
        // Checks every recorded error, not only this one, so one severe error makes each later
        // error send a beacon at once.
        if (errors.any(SessionData$hasSevereError$1.INSTANCE)) {
            sessionManager.sendBeacon(this, true);
        }
    }

    public final void setNetworkInfo(PeriodModel period) {
        if (this.state.isSuppressed()) {
            return;
        }
        this.recorder.networkInfo = period;
        // Network changes are only sent immediately while playing.
        if (this.state.playing) {
            this.sessionManager.sendBeacon(this, false);
        }
    }

    public final void recordPlaybackState(PlayStates state, Long position, Integer bitrate) {
        if (this.state.isSuppressed()) {
            return;
        }
        if (!this.state.sessionStarted) {
            // only these play states open a session
            int ordinal = state.ordinal();
            // Checks raw ordinals 0, 1, 3 and 11, so reordering PlayStates constants changes which
            // states open a session.
            if (ordinal != 0 && ordinal != 1 && ordinal != 3 && ordinal != 11) {
                return;
            }
            sessionManager.setStartOrResumeBeaconTimer(this);
        }
        PlayTimeStamp timeStamp = new PlayTimeStamp(recorder.clock, state, position, bitrate);
        Clearable<PlayTimeStamp> playStates = recorder.playStates;
        playStates.add(timeStamp);
        if (!this.state.playing) {
            if (playStates.any(SessionData$playbackStarted$1.INSTANCE) && !this.state.playing) {
                ScheduledThreadPoolExecutor executor = BeaconExecutor.executor;
                // Both flags are set before the start task is queued, so a second playback-start
                // state does not queue another start.
                this.state.playing = true;
                this.state.pendingFirstBeacon = true;
                BeaconExecutor.execute(new SessionManager$startSession$1(this, sessionManager));
            }
        }
    }

    public final void stopPlayback() {
        if (this.state.isSuppressed()) {
            return;
        }
        if (!this.state.sessionStarted || !this.state.playing) {
            return;
        }
        ScheduledThreadPoolExecutor executor = BeaconExecutor.executor;
        // Timers are cancelled without interrupting running tasks, then one final beacon is sent.
        this.state.playing = false;
        Future<?> firstBeacon = sessionManager.firstBeaconFuture;
        if (firstBeacon != null) {
            firstBeacon.cancel(false);
        }
        sessionManager.firstBeaconFuture = null;
        Future<?> beaconTimer = sessionManager.beaconTimerFuture;
        if (beaconTimer != null) {
            beaconTimer.cancel(false);
        }
        sessionManager.beaconTimerFuture = null;
        sessionManager.sendBeacon(this, false);
    }

    public final void schedulePlayback() {
        if (this.state.isSuppressed()) {
            return;
        }
        // Only acts on a started session that is not playing.
        if (!this.state.sessionStarted || this.state.playing) {
            return;
        }
        // Cancelling first leaves at most one pending first beacon, due 5000 ms from now.
        Future<?> firstBeacon = this.sessionManager.firstBeaconFuture;
        if (firstBeacon != null) {
            firstBeacon.cancel(false);
        }
        this.sessionManager.firstBeaconFuture = null;
        FirstBeaconTask task = new FirstBeaconTask(this, this.sessionManager);
        ScheduledThreadPoolExecutor executor = BeaconExecutor.executor;
        NetworkConstants.Timing timing = NetworkConstants.defaultTiming;
        this.sessionManager.firstBeaconFuture = executor.schedule(task, timing.initialSendDelayInMillis, TimeUnit.MILLISECONDS);
        this.sessionManager.scheduleBeacons(this);
    }

    public final void terminate() {
        if (this.state.isSuppressed()) {
            return;
        }
        Future<?> firstBeacon = this.sessionManager.firstBeaconFuture;
        if (firstBeacon != null) {
            firstBeacon.cancel(false);
        }
        this.sessionManager.firstBeaconFuture = null;
        Future<?> beaconTimer = this.sessionManager.beaconTimerFuture;
        if (beaconTimer != null) {
            beaconTimer.cancel(false);
        }
        this.sessionManager.beaconTimerFuture = null;
        ScheduledThreadPoolExecutor executor = BeaconExecutor.executor;
        // Setting terminated makes isSuppressed true, so terminate runs only once. The closing
        // task runs only if a beacon count was recorded.
        this.state.sessionStarted = false;
        this.state.playing = false;
        this.state.terminated = true;
        if (this.recorder.beaconCount != 0) {
            BeaconExecutor.execute(new SessionManager$onTerminate$1(this, this.sessionManager));
        }
    }
}
