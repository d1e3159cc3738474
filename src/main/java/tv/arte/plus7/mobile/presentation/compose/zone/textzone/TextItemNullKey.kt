/*
 * Key function that returns null for any input and ignores its argument.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.textzone

object TextItemNullKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
