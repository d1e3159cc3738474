/*
 * Captures an event snapshot, load info and media data. When invoked with a PlaybackEventListener,
 * it reports a started load by passing all three to onLoadStarted in constructor order.
 */
package app.media2;

import source.LoadInfo;
import source.MediaData;

import support.Callbacks;

public final class ListenerInvoker implements Callbacks.Callback {

    public final PlaybackEventListener.EventSnapshot listener;

    public final LoadInfo controller;

    public final MediaData payload;

    public ListenerInvoker(PlaybackEventListener.EventSnapshot listener, LoadInfo controller, MediaData payload) {
        this.listener = listener;
        this.controller = controller;
        this.payload = payload;
    }

    @Override public final void invoke(Object arg) {
        ((PlaybackEventListener)arg).onLoadStarted(listener, controller, payload);
    }
}
