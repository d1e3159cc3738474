package app.analytics;

import app.function.Action;

/**
 * Log text for when analytics has no channel ID; it is only produced when invoke runs.
 */
public final class MissingChannelIdMessage implements Action {
    @Override
    public final Object invoke() {
        return "No channel ID, skipping analytics send.";
    }
}
