/*
 * Runs a scheduler callback each time it is polled and returns -1 every time. It passes its name
 * and true to the LogMessage base.
 */
package polling;

import scheduling.Scheduler;

public final class CallbackPoller extends LogMessage {
    public final Scheduler.Callback callback;

    @Override
    public final long poll() {
        Scheduler.Callback action = this.callback;
        action.invoke();
        return -1L;
    }

    public CallbackPoller(String name, Scheduler.Callback callback) {
        super(name, true);
        this.callback = callback;
    }
}
