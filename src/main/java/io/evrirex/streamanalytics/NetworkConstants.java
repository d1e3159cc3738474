/*
 * Collects shared network constants: two header-name lists, each name given in upper and lower
 * case, and a default Timing. Timing carries fixed beacon limits (a count of 10, a 5000 ms initial
 * delay and a 2000 ms minimum gap) and compares by those three values.
 */
package io.evrirex.streamanalytics;


public final class NetworkConstants {
    public static final String[] cdnHeaderNames = {"CDN", "cdn"};
    public static final String[] ipHeaderNames = {"X-IP-ADDRESS", "x-ip-address", "X-GL-EDGEIP", "x-gl-edgeip"};
    public static final Timing defaultTiming = new Timing(0);

    public static final class Timing {
        public final int maxBeaconCount = 10;
        public final long initialSendDelayInMillis = 5000;
        public final long minTimeDiffBetweenBeaconsInMillis = 2000;

        public Timing() {
            this(0);
        }

        // the values are fixed; the argument is ignored
        public Timing(int mask) {
        }

        @Override
        public final boolean equals(Object o) {
            // Every field is a fixed initializer, so any two Timing instances compare equal here.
            if (this == o) {
                return true;
            }
            if (!(o instanceof Timing)) {
                return false;
            }
            Timing other = (Timing) o;
            if (maxBeaconCount != other.maxBeaconCount) {
                return false;
            }
            if (initialSendDelayInMillis != other.initialSendDelayInMillis) {
                return false;
            }
            return minTimeDiffBetweenBeaconsInMillis == other.minTimeDiffBetweenBeaconsInMillis;
        }

        @Override
        public final int hashCode() {
            // With the fixed values: 10*31 = 310, then (310 + 5000)*31 = 164610, plus 2000 gives
            // 166610 for every instance.
            int result = Integer.hashCode(maxBeaconCount) * 31;
            result = (result + Long.hashCode(initialSendDelayInMillis)) * 31;
            return Long.hashCode(minTimeDiffBetweenBeaconsInMillis) + result;
        }

        @Override
        public final String toString() {
            return "Timing(maxBeaconCount=" + maxBeaconCount + ", initialSendDelayInMillis=" + initialSendDelayInMillis
                    + ", minTimeDiffBetweenBeaconsInMillis=" + minTimeDiffBetweenBeaconsInMillis + ")";
        }
    }
}
