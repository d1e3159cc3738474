/*
 * Two connectivity states, Online and Offline, each exposed as one shared INSTANCE that callers
 * can compare by identity or type.
 */
package tv.arte.plus7.core.common.network;

public abstract class NetworkStatus {

    public final static class Online extends NetworkStatus {
        public final static Online INSTANCE = new Online();
    }

    public final static class Offline extends NetworkStatus {
        public final static Offline INSTANCE = new Offline();
    }

}
