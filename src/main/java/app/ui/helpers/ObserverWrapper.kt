package app.ui.helpers

import androidx.lifecycle.Observer
import b8.FunctionType
import kotlin.jvm.internal.FunctionAdapter
import m8.ValueCallback

class ObserverWrapper(val callback: ValueCallback)
    : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun getFunctionDelegate(): FunctionType<*> = callback as FunctionType<*>

    /**
     * Equality and the hash both follow the wrapped callback, so two wrappers around the same
     * callback compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
