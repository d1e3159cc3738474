/*
 * Adapts a zzee to the zzie interface by forwarding each call to the held delegate, with arguments
 * and results passed through unchanged. The delegate is the only state kept. No call is reordered,
 * filtered or wrapped, so threading, errors and results are whatever the delegate gives.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzgy;
import com.google.android.gms.measurement.internal.zzgz;
import com.google.android.gms.measurement.internal.zzie;

import java.util.List;
import java.util.Map;

public final class ForwardingMeasurementAdapter implements zzie {

    /**
     * Set once in the constructor without a null check, so a null delegate only fails when a
     * method is first called.
     */
    public final zzee delegate;

    public ForwardingMeasurementAdapter(zzee delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String s) {
        return delegate.zza(s);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    /**
     * Method names do not match across the two sides. For example, zzg(int) goes to zzh(int) and
     * zzh() goes to zzl(), so a change on either side must keep this mapping.
     */
    @Override
    public final Object zzg(int i) {
        return delegate.zzh(i);
    }

    @Override
    public final String zzh() {
        return delegate.zzl();
    }

    @Override
    public final String zzi() {
        return delegate.zzm();
    }

    @Override
    public final String zzj() {
        return delegate.zzn();
    }

    @Override
    public final String zzk() {
        return delegate.zzo();
    }

    @Override
    public final List zzm(String s, String s2) {
        return delegate.zzp(s, s2);
    }

    @Override
    public final Map zzo(String s, String s2, boolean b) {
        return delegate.zzq(s, s2, b);
    }

    @Override
    public final void zzp(String s) {
        delegate.zzu(s);
    }

    @Override
    public final void zzq(String s, String s2, Bundle bundle) {
        delegate.zzv(s, s2, bundle);
    }

    @Override
    public final void zzr(String s) {
        delegate.zzw(s);
    }

    @Override
    public final void zzs(String s, String s2, Bundle bundle) {
        delegate.zzy(s, s2, bundle);
    }

    @Override
    public final void zzt(String s, String s2, Bundle bundle, long l) {
        delegate.zzz(s, s2, bundle, l);
    }

    /**
     * Both zzu and zzx take a zzgz but reach different delegate methods, zzB and zzO. Swapping
     * them would send the listener to the other call.
     */
    @Override
    public final void zzu(zzgz listener) {
        delegate.zzB(listener);
    }

    @Override
    public final void zzv(Bundle bundle) {
        delegate.zzD(bundle);
    }

    @Override
    public final void zzw(zzgy listener) {
        delegate.zzJ(listener);
    }

    @Override
    public final void zzx(zzgz listener) {
        delegate.zzO(listener);
    }
}
