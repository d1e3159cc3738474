/*
 * Holds the mutable flags and counters that SessionController reads and writes for one session.
 * The session is marked configured only when the configuration's media URL is non-empty, which
 * also sets the endpoint URL. Otherwise isSuppressed returns true and every controller call
 * returns early.
 */
package io.evrirex.streamanalytics;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Calendar;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost;

@Instrumented
public final class SessionState {
    public final boolean isRuntimeSupported = Boolean.TRUE.equals(Boolean.TRUE);
    public boolean ready = true;
    public long lastSendTime;
    public boolean configured;
    public String endpointUrl;
    public boolean sessionStarted;
    public boolean terminated;
    public boolean playing;
    public boolean paused;
    public int beaconCount;
    public boolean canSend = true;
    public boolean pendingFirstBeacon;
    public boolean disabled;
    /**
     * The second of the minute at construction, 0 to 59.
     */
    public int startSecond = Calendar.getInstance().get(Calendar.SECOND);
    public int sentCount;

    public SessionState(final EvrirexIoSessionConfiguration config) {
        ScheduledThreadPoolExecutor executor = BeaconExecutor.getExecutor();
        if (config.getMediaUrl().length() != 0) {
            configured = true;
            endpointUrl = EnvironmentHost.resolve("https://qos-collector.example/qos/android");
        }
    }

    public final boolean isSuppressed() {
        // Any one of these suppresses the session: not configured, terminated or disabled.
        return !configured || terminated || disabled;
    }
}
