/*
 * Callback adapter whose resolver fails its future at once, plus a static string helper. invoke
 * only casts its argument to PlaybackEventListener and null-checks it.
 */
package app.media2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import support.Callbacks;

public final class FailingForegroundAdapter
    implements Callbacks.Callback, androidx.media3.session.w_2.e_2, CallbackToFutureAdapter.Resolver {

    /**
     * Changes the caller's builder: it appends the flag as "true" or "false", then the char, and
     * returns the whole content. For example, builder "a" with false and ':' gives "afalse:".
     */
    public static String appendFlagAndChar(StringBuilder builder, boolean flag,
        char ch) {
        builder.append(flag);
        builder.append(ch);
        return builder.toString();
    }

    /**
     * Fails the completer at once with IllegalStateException. CallbackToFutureAdapter uses the
     * returned string only as the future's descriptive tag.
     */
    @Override public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        completer.setException(
            new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    @Override public Object g(androidx.media3.session.r_2 session, androidx.media3.session.q_2.e_2 controller, int flags) {
        ((androidx.media3.session.o_2)session).u(controller);
        throw null;
    }

    @Override public void invoke(Object arg) {
        ((PlaybackEventListener) arg).getClass();
    }
}
