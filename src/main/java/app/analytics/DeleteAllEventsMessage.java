package app.analytics;

import app.function.Action;

/**
 * Log text for deleting all analytic events; invoke returns a constant and deletes nothing itself.
 */
public final class DeleteAllEventsMessage implements Action {
    @Override
    public final Object invoke() {
        return "Deleting all analytic events.";
    }
}
