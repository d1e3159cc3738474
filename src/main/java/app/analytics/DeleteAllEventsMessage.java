/*
 * Returns, on invoke, the fixed log text announcing deletion of all analytics events.
 */
package app.analytics;

import kotlin.jvm.functions.Function0;

public final class DeleteAllEventsMessage implements Function0 {
    @Override
    public final Object invoke() {
        return "Deleting all analytic events.";
    }
}
