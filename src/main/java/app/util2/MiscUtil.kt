/*
 * Packs the raw bits of two floats into one Long, and checks state with a message that is
 * formatted only when the check fails.
 */
package app.util2

fun packFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()
    // val1 takes the high 32 bits; the mask stops a negative val2's sign extension from
    // overwriting them.
    return v1.shl(32) or (v2 and 0xFFFFFFFFL)
}

fun checkState(condition: Boolean, template: String, vararg args: Any?) {
    check(condition) { String.format(template, *args) }
}
