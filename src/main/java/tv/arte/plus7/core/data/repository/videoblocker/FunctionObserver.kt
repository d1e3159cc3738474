package tv.arte.plus7.core.data.repository.videoblocker

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import tv.arte.plus7.core.common.network.NetworkStatus

/**
 * Wraps a [NetworkStateHandler] as an androidx [Observer].
 *
 * [equals] and [hashCode] follow the wrapped function, so two observers
 * wrapping the same handler are equal.
 */
class FunctionObserver(val function: NetworkStateHandler) : Observer<NetworkStatus>, FunctionAdapter {
    override fun onChanged(t: NetworkStatus) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality looks only at the wrapped function, so a new wrapper around the same handler
        // matches the one already registered, for example when removing an observer.
        return other is Observer<*> && (other as? FunctionAdapter)?.getFunctionDelegate() == getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
