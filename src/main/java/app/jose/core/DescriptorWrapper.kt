/*
 * Pairs a value with an integer kind that decides how toString renders it. The y_2 constructor
 * uses kind 4, and the kind-only constructor starts with a Z9.a_2 value for kind 5 and null
 * otherwise.
 */
package app.jose.core

import B8.O_2
import H9.k_2
import O8.y_2
import S8.X_2

/**
 * Holds a value whose text form depends on [kind].
 */
class DescriptorWrapper(
    value: Any?,
    val kind: Int,
) : O_2 {

    var value: Any?

    constructor(packageFragment: y_2) : this(packageFragment, 4)

    constructor(kind: Int) : this(
        when (kind) {
            5 -> Z9.a_2(-1, true, null)
            else -> null
        },
        kind,
    )

    init {
        this.value = value
    }

    /**
     * A non-null value that is not an E1.a_2 throws ClassCastException instead of returning false.
     */
    fun isEmpty(): Boolean {
        return (value as E1.a_2?) == null
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 1, a null value prints "any version"; any other value prints its text
            // followed by " or lower".
            1 -> {
                val version = value as k_2?
                if (version == null) "any version" else version.toString() + " or lower"
            }
            4 -> {
                val packageFragment = value as y_2
                val text = packageFragment.toString()
                val property = y_2.m[0]
                text + ": " + (X_2.g(packageFragment.i, property) as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }
}
