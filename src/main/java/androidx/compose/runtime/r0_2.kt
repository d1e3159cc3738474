/*
 * Scope object that forwards invalidation requests to its owner b and reports IGNORED once no
 * owner is set. The companion helper tests whether a derived state's value has changed. The nested
 * a_2 reassigns the owner of every r0_2 found at given anchors in a slot table.
 */
package androidx.compose.runtime

import androidx.collection.G_2
import androidx.collection.J_2

class r0_2(
        owner: n_2?,
) : q0 {

    // state flags
    @JvmField
    var a: Int = 0

    @JvmField
    var c: b_2? = null

    @JvmField
    var d: ((Composer, Int) -> Unit)? = null

    @JvmField
    var e: Int = 0

    @JvmField
    var f: G_2<Any>? = null

    @JvmField
    var g: J_2<y_2<*>, Any>? = null

    @JvmField
    var b: s0_2? = owner

    // true while there is an owner and the anchor reports itself as valid
    fun b(): Boolean = b?.let { c?.a() ?: false } ?: false

    fun c(value: Any?): InvalidationResult = b?.i(this, value) ?: InvalidationResult.IGNORED

    /**
     * The owner is notified through f() before it is dropped; afterwards c() returns IGNORED and
     * invalidate() does nothing.
     */
    fun d() {
        b?.f()
        b = null
        f = null
        g = null
    }

    /**
     * Sets or clears only bit 0x20 of a; for example a value of 0x01 becomes 0x21 when forced and
     * returns to 0x01 otherwise.
     */
    fun e(forced: Boolean) {
        a = if (forced) {
            a or 0x20
        } else {
            a and 0x20.inv()
        }
    }

    fun f(block: ((Composer, Int) -> Unit)?) {
        this.d = block
    }

    override fun invalidate() {
        this.b?.i(this, null)
    }

    companion object {
        // true when the derived state's current value is no longer equivalent to the recorded one
        @JvmStatic
        fun a(derivedState: y_2<*>, derivedValues: J_2<y_2<*>, Any>): Boolean {
            val state = derivedState as y_2<Any?>
            // The state's own policy is used when present, otherwise U0_2.a. The current value f
            // is compared against the value recorded for this state in derivedValues.
            val policy = state.a() ?: U0_2.a
            return !policy.a(state.v().f, derivedValues.b(state))
        }
    }

    object a_2 {
        @JvmStatic
        fun a(slots: F0_2, anchors: List<b_2>, newOwner: s0_2?) {
            // For each anchor, finds the slot range of the group's parent and takes its first slot
            // value as the owner candidate. Only r0_2 values get newOwner; anything else is
            // skipped.
            for (index in anchors) {

                val location = slots.c(index)
                val parent = slots.p(location)
                val start = slots.I(slots.b, parent)
                val end = slots.f(slots.b, slots.p(location + 1))
                // An empty slot range yields Composer.Empty, which is not an r0_2 and so is left
                // untouched.
                val owner = if (start < end) {
                    val data = slots.g(start)
                    slots.c[data]
                } else {
                    Composer.Empty
                }
                (owner as? r0_2)?.b = newOwner

            }
        }
    }
}
