/*
 * Pairs a string tag with an optional wrapped platform LogSessionId, chosen by SDK level. Below 31
 * only the tag is kept and the wrapper is null. From 31 on, the wrapper holds the platform id.
 * Equality and hashing both cover the tag, the wrapper and the lock.
 */
package app.media2;

import android.media.metrics.LogSessionId;

import java.util.Objects;

import support.Checks;
import support.DeviceInfo;

public final class SessionId {

    /**
     * Below SDK 31 this uses the tag-only constructor, whose state check requires that level.
     * Otherwise it wraps LOG_SESSION_ID_NONE with an empty tag.
     */
    public static final SessionId DEFAULT_INSTANCE = DeviceInfo.sdkVersion < 31
        ? new SessionId("")
        : new SessionId(SessionWrapper.NONE, "");

    public final SessionWrapper sessionWrapper;

    public final String tag;

    public final Object lock;

    public SessionId(String tag) {
        Checks.checkState(DeviceInfo.sdkVersion < 31);
        this.tag = tag;
        sessionWrapper = null;
        lock = new Object();
    }

    public SessionId(LogSessionId logSessionId, String tag) {
        this(new SessionWrapper(logSessionId), tag);
    }

    public SessionId(SessionWrapper sessionWrapper, String tag) {
        this.sessionWrapper = sessionWrapper;
        this.tag = tag;
        lock = new Object();
    }

    @Override public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SessionId)) {
            return false;
        }

        SessionId sessionId = (SessionId)other;
        // Each instance creates its own lock, and SessionWrapper has no equals of its own. So two
        // separately built SessionIds never compare equal, even with the same tag.
        return Objects.equals(tag, sessionId.tag)
            && Objects.equals(sessionWrapper, sessionId.sessionWrapper)
            && Objects.equals(lock, sessionId.lock);
    }

    @Override public final int hashCode() {
        return Objects.hash(tag, sessionWrapper, lock);
    }

    public static final class SessionWrapper {

        public static final SessionWrapper NONE = new SessionWrapper(
            LogSessionId.LOG_SESSION_ID_NONE);

        public final LogSessionId logSessionId;

        public SessionWrapper(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }
}
