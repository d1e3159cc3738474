/*
 * Adapts a Kotlin function to a LiveData Observer. Equality and hash follow the wrapped function,
 * so two wrappers around one function compare equal.
 */
package tv.arte.plus7.leanback.presentation.livetv

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LambdaObserver<T>(
    private val l: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(v: T) {
        l(v)
    }

    override fun getFunctionDelegate(): Function<*> = l

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && l == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return l.hashCode()
    }
}
