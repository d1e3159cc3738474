/*
 * Zero-argument Kotlin function that returns a new main-looper Handler on every invoke call.
 */
package tv.arte.plus7.mobile.service.offline;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerProvider implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
