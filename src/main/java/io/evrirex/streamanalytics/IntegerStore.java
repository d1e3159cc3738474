/*
 * Holds one public, per-instance Clearable collection of Integer values.
 */
package io.evrirex.streamanalytics;

public final class IntegerStore {
    public final Clearable<Integer> values = new Clearable<>();
}
