package tv.arte.plus7.core.ui.playback;

import androidx.media3.common.Tracks;

public final class SessionIdPredicate implements kotlin.jvm.functions.Function1 {
    public final int $sessionId;

    public SessionIdPredicate(int sessionId) {
        this.$sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object group) {
        // Matches a group only when its track type equals the stored id.
        return ((Tracks.Group) group).getType() == this.$sessionId;
    }
}
