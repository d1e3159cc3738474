/*
 * Empty final class whose only trait is implementing the Marker interface.
 */
package app.cache.stubs;

import markers.Marker;

public final class NoOpCallbackA implements Marker {
}
