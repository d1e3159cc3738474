/*
 * Holds one shared anonymous implementation with no members, reachable as instance.
 */
package deprecation;

public interface EmptyMarker {
    EmptyMarker instance = new EmptyMarker() {};
}
