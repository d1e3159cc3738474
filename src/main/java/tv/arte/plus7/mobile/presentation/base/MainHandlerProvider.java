/*
 * Supplies a new Handler on the main thread's Looper each time it is invoked.
 */
package tv.arte.plus7.mobile.presentation.base;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
