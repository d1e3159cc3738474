/*
 * Callback whose invoke only null-checks a PlaybackEventListener, plus a concatenation helper.
 */
package app.media2;

import support.Callbacks;

public final class MessageAdapter implements Callbacks.Callback {

    /**
     * Puts right first, so appendTo(5, "n=") returns "n=5".
     */
    public static String appendTo(Object left, String right) {
        return new StringBuilder(right).append(left).toString();
    }

    @Override public void invoke(Object arg) {
        ((PlaybackEventListener) arg).getClass();
    }
}
