package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * Hilt-style base of the app's broadcast receivers: the first onReceive has the application's
 * component inject the receiver's fields; subclasses call super.onReceive first.
 */
abstract class BaseBroadcastReceiver : BroadcastReceiver() {

    @Volatile
    private var injected = false

    private val injectedLock = Any()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (!injected && context != null) {
            synchronized(injectedLock) {
                if (!injected) {
                    (BroadcastReceiverComponentManager.generatedComponent(context) as ReceiverInjector).inject(this)
                    injected = true
                }
            }
        }
    }

    /** The part of the application component that injects receivers. */
    interface ReceiverInjector {
        fun inject(receiver: BroadcastReceiver)
    }
}
