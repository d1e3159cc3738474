/*
 * Supplies a single long timestamp, with its unit and origin left to each implementer.
 */
package app.util.collections;

public interface TimeSource {
    long getTimestamp();
}
