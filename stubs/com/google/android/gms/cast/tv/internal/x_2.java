// Stand-in for the Cast TV receiver SDK's internal client-operation holder (not served by any
// registry here). No Cast sender device is available here, so dispatched operations go nowhere.
package com.google.android.gms.cast.tv.internal;

public class x_2 {
    public final Operations a = new Operations();

    public static class Operations {
        public void dispatchClientOperation(w_2 operation) {}
    }
}
