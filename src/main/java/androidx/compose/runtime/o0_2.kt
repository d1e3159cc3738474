/*
 * Picks a holder for a value described by a p0_2 snapshot. It keeps the current holder when its
 * kind and contents fit, and otherwise creates a new E_2 or T0_2.
 */
package androidx.compose.runtime

abstract class o0_2<T>(action: () -> T) : p_2<T>(action) {

    constructor() : this(throw NullPointerException())

    abstract fun b(value: T): p0_2<T>

    /**
     * E_2 is reused only when snapshot.d is set, and receives the new value. T0_2 is reused only
     * when d is clear, b or e is set, and its value equals snapshot.a(). v_2 is reused only when
     * its a is null. Otherwise d selects a new E_2, built through L0_2.e with policy c or U0_2.a,
     * and a clear d selects a new T0_2.
     */
    fun c(snapshot: p0_2<T>, current: W0_2<T>?): W0_2<T> {
        var result: W0_2<T>? = null

        if (current is E_2<*>) {
            if (snapshot.d) {
                val holder = current as E_2<T>
                result = holder
                holder.a.setValue(snapshot.a())
            }
        } else if (current is T0_2<*>) {
            if ((snapshot.b || snapshot.e != null) && !snapshot.d) {
                val self = snapshot.a()
                val other = (current as T0_2<T>).a

                if (self == other) {
                    result = current
                }
            }
        } else if (current is v_2<*>) {
            val v = current as v_2<T>
            if (v.a == null) {
                result = v
            }
        }

        if (result == null) {
            result = if (snapshot.d) {
                val policy = snapshot.c ?: U0_2.a
                val value = L0_2.e(snapshot.e, policy)

                E_2<T>(value)
            } else
                T0_2<T>(snapshot.a())
        }

        return result
    }
}
