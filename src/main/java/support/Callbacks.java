package support;

import androidx.media3.common.util.ListenerSet;

/** Listener events dispatched through a media3 {@link ListenerSet}. */
public final class Callbacks {

    private Callbacks() {
    }

    /** An event sent to each listener of a {@link ListenerSet}. */
    public interface Callback<T> extends ListenerSet.Event<T> {
    }
}
