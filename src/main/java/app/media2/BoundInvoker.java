/*
 * Captures an event snapshot and media data. invoke casts its argument to PlaybackEventListener
 * and passes both values to onMediaData, so an argument of any other type throws
 * ClassCastException.
 */
package app.media2;

import source.MediaData;

import support.Callbacks;

public final class BoundInvoker implements Callbacks.Callback {

    public final PlaybackEventListener.EventSnapshot listener;

    public final MediaData payload;

    public BoundInvoker(PlaybackEventListener.EventSnapshot listener, MediaData payload) {
        this.listener = listener;
        this.payload = payload;
    }

    @Override public final void invoke(Object arg) {
        ((PlaybackEventListener)arg).onMediaData(listener, payload);
    }
}
