/*
 * Lazily creates one Handler bound to the main looper and returns that same instance to every
 * caller.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import handlers.HandlerFactory;

public final class MainHandler {

    public static volatile Handler mainHandler;

    /**
     * Double-checked locking; because the field is volatile, threads that skip the lock still see
     * a fully built handler.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainHandler.class) {
                if (mainHandler == null)
                    mainHandler = HandlerFactory.create(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }
}
