/*
 * Holds one shared anonymous implementation with no members, reachable as instance.
 */
package deprecation;

public interface Sentinel {
    Sentinel instance = new Sentinel() {};
}
