package app.media2;

import cast.CastItem;

import androidx.media3.common.Player;

import support.Callbacks;
import support.ValueConsumer;

/**
 * As a consumer it stops the given Player. As a function it returns a CastItem's content.
 */
public final class StopAdapter
    implements Callbacks.Callback, ValueConsumer, androidx.glance.session.n_2, com.google.common.base.c_2 {

    @Override public void accept(Object arg) {
        ((Player) arg).stop();
    }

    @Override public Object apply_2(Object arg) {
        return ((CastItem)arg).content;
    }

    @Override public void invoke(Object arg) {
        ((PlaybackEventListener) arg).getClass();
    }
}
