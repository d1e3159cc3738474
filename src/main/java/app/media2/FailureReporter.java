/*
 * Captures an event snapshot, load info, media data and an IOException so a load failure can be
 * delivered later. invoke casts its argument to PlaybackEventListener and passes all four values
 * to onLoadError.
 */
package app.media2;

import java.io.IOException;

import source.LoadInfo;
import source.MediaData;

import support.Callbacks;

public final class FailureReporter implements Callbacks.Callback {

    public final PlaybackEventListener.EventSnapshot listener;

    public final LoadInfo controller;

    public final MediaData payload;

    public final IOException error;

    public FailureReporter(PlaybackEventListener.EventSnapshot listener, LoadInfo controller, MediaData payload, IOException error,
        boolean isConnectionError) {
        this.listener = listener;
        this.controller = controller;
        this.payload = payload;
        this.error = error;
    }

    @Override public final void invoke(Object arg) {
        ((PlaybackEventListener)arg).onLoadError(listener, controller, payload, error);
    }
}
