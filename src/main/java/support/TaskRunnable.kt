/*
 * A single Runnable whose work is chosen by kind, with first, second and third holding that kind's
 * untyped arguments. Kind 0 runs a media task and then completes a future with a fixed result.
 * Kind 1, which the secondary constructor selects, completes a CallbackToFutureAdapter completer
 * from a provider unless a cancel flag is set. Any other kind passes a route id to the navigation
 * helper. Arguments of the wrong type fail with ClassCastException only when run() executes.
 */
package support

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.navigation.Navigator
import com.google.common.util.concurrent.o_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import java.util.concurrent.atomic.AtomicBoolean
import media.MediaTask
import ui.UiResult

internal class TaskRunnable
    (val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    Runnable {

    constructor(
        cancelled: AtomicBoolean,
        completer: CallbackToFutureAdapter.Completer<*>,
        provider: () -> Any?,
    ) : this(cancelled, completer, provider, 1)

    override fun run() {
        when (kind) {
            0 -> {
                val completer = first as o_2
                val task = second as MediaTask
                val result = third as UiResult
                try {
                    // Cancellation is checked once before the task starts; a throwable from
                    // task.run() is passed to the completer's t rather than escaping to the
                    // executor.
                    if (!completer.isCancelled) {
                        task.run()
                        completer.s(result)
                    }
                } catch (t: Throwable) {
                    completer.t(t)
                }
            }

            1 -> {
                val outCompleter = second as CallbackToFutureAdapter.Completer<Any?>
                val provider = third as () -> Any?
                val cancelled = first as AtomicBoolean
                // With the flag already set, the provider is never invoked and nothing is set on
                // the completer.
                if (!cancelled.get()) {
                    try {
                        outCompleter.set(provider.invoke())
                    } catch (t : Throwable) {
                        // A provider failure fails the future instead of propagating on the
                        // executing thread.
                        outCompleter.setException(t)
                    }
                }
            }

            else -> {
                val controller = second as androidx.navigation.s_2
                val listener = third as Navigator.a_2
                val routeId = first as String
                NavigationController.f(routeId, controller, listener)
            }
        }
    }
}
