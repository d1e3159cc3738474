/*
 * Broadcast receiver base that injects itself through Hilt's generated component on its first
 * onReceive and does nothing on later broadcasts. Double-checked locking on a volatile flag keeps
 * concurrent first broadcasts from injecting twice.
 */
package app.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tv.arte.plus7.mobile.presentation.util.LocaleChangedReceiver;

public abstract class LocaleChangedReceiverBase extends BroadcastReceiver {
    public volatile boolean registered = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injects the receiver once, on the first broadcast
        if (!registered) {
            synchronized (lock) {
                if (!registered) {
                    ((LocaleChangedListener) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).onLocaleChanged((LocaleChangedReceiver) this);
                    // Set only after injection succeeds, so an exception leaves the flag false and
                    // the next broadcast tries again.
                    registered = true;
                }
            }
        }
    }
}
