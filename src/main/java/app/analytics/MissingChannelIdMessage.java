/*
 * Returns, on invoke, the fixed log text for an analytics send skipped when there is no channel
 * ID.
 */
package app.analytics;

import kotlin.jvm.functions.Function0;

public final class MissingChannelIdMessage implements Function0 {
    @Override
    public final Object invoke() {
        return "No channel ID, skipping analytics send.";
    }
}
