package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt-style base of the app's broadcast receivers: the first onReceive has the application's
 * component inject the receiver's fields; subclasses call super.onReceive first.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    private volatile boolean injected = false;

    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected && context != null) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((ReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject(this);
                    injected = true;
                }
            }
        }
    }

    /** The part of the application component that injects receivers. */
    public interface ReceiverInjector {
        void inject(BroadcastReceiver receiver);
    }
}
