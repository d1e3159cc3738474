/*
 * Wraps a function as a LiveData Observer that passes each new value on; equality and hash follow
 * the wrapped function, so wrappers of one function match.
 */
package tv.arte.plus7.mobile.presentation.playback

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) :
	Observer<Any?>,
	FunctionAdapter {
	override fun getFunctionDelegate(): Function<*> = function

	override fun onChanged(value: Any?) {
		function.invoke(value)
	}

	override fun equals(other: Any?): Boolean {
		return other is Observer<*> && other is FunctionAdapter &&
			function == other.getFunctionDelegate()
	}

	override fun hashCode(): Int {
		return function.hashCode()
	}
}
