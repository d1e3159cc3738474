// Stand-in for an internal client operation of the Cast TV receiver SDK (not served by any
// registry here): the operation that sets the receiver's started state.
package com.google.android.gms.cast.tv.internal;

public final class w_2 {
    public final boolean started;

    public w_2(boolean started) {
        this.started = started;
    }
}
