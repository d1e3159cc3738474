package tv.arte.plus7.core.ui.playback;

import L1.O_2;

public final class SessionIdPredicate implements kotlin.jvm.functions.Function1 {
    public final int $sessionId;

    public SessionIdPredicate(int sessionId) {
        this.$sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object group) {
        // Matches a group only when its nested b.c value equals the stored session id.
        return ((O_2.a_2) group).b.c == this.$sessionId;
    }
}
