/*
 * Delivers a finished action result to the onResult of the d field of the given c_2 object. The
 * arguments passed to the constructor are not stored.
 */
package app.urbanairship.actions;

public final class CallbackRunnable implements Runnable {
    public final com.urbanairship.actions.c_2 callback;
    public final ActionResult result;

    public CallbackRunnable(com.urbanairship.actions.c_2 callback,
                     ActionArguments arguments,
                     ActionResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        this.callback.d.onResult(result);
    }
}
