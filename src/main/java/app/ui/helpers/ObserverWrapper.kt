package app.ui.helpers

import androidx.lifecycle.Observer
import b8.FunctionType
import kotlin.jvm.internal.f_2
import m8.ValueCallback

class ObserverWrapper(val callback: ValueCallback)
    : Observer<Any?>, f_2 {
    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun b(): FunctionType<*> = callback as FunctionType<*>

    /**
     * Equality and the hash both follow the wrapped callback, so two wrappers around the same
     * callback compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is f_2) return false
        return b() == other.b()
    }

    override fun hashCode(): Int {
        return b().hashCode()
    }
}
