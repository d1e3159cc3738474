/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that passes each changed value to
 * it. Equality and hash code come from the wrapped function, so two adapters around the same
 * function compare equal.
 */
package tv.arte.plus7.mobile.presentation.preferences

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver(private val function: Function1<Any?, Any?>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return java.util.Objects.hashCode(function)
    }
}
