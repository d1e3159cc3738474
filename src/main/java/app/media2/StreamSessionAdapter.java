/*
 * Callback adapter that applies a given layout list to a MediaSession, plus a string helper.
 * invoke only null-checks its PlaybackEventListener argument.
 */
package app.media2;

import java.util.List;

import androidx.media3.session.MediaSession;

import support.Callbacks;

public final class StreamSessionAdapter implements Callbacks.Callback, androidx.media3.session.w_2.c_2 {

    /**
     * Appends repeat as a number, then left, so ('x', "a", 3) gives "a3x".
     */
    public static String appendChar(char left, String right, int repeat) {
        return new StringBuilder(right).append(repeat).append(left).toString();
    }

    @Override public void a(MediaSession session, androidx.media3.session.q_2.e_2 controller, List layoutList) {
        session.setLayout(layoutList);
    }

    @Override public void invoke(Object arg) {
        ((PlaybackEventListener) arg).getClass();
    }
}
