/*
 * Pairs a session configuration with a separate Clearable of Integer values, both set once in the
 * constructor.
 */
package io.evrirex.streamanalytics;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class ValueStore {
    public final EvrirexIoSessionConfiguration config;
    public final Clearable<Integer> values;

    public ValueStore(EvrirexIoSessionConfiguration config) {
        this.config = config;
        this.values = new Clearable<>();
    }
}
