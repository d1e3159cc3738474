/*
 * Shared singleton whose onEvent ignores every MappingEvent it receives.
 */
package app.util.functional;

import mapping.MappingEvent;

public final class ResultListener {

    public static final ResultListener instance = new ResultListener();

    public final void onEvent(MappingEvent event) {}
}
