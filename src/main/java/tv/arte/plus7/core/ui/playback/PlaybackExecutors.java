/*
 * Holds one static value, built lazily on first access by LazyValueFactory(1).
 */
package tv.arte.plus7.core.ui.playback;

import tasks.LazyValueFactory;

public final class PlaybackExecutors {
    public static final b8.g_2 executor$delegate = kotlin.LazyKt.lazy(new LazyValueFactory(1));
}
