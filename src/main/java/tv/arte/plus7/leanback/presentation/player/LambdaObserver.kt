/*
 * Wraps a lambda as a LiveData Observer that passes each changed value, possibly null, straight to
 * it.
 */
package tv.arte.plus7.leanback.presentation.player

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer build using lambdas
 */
class LambdaObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
    override fun onChanged(t: T?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers around the same lambda count as equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}
