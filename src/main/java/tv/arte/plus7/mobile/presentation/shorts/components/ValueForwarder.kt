/*
 * Forwards each string to the tracker together with the autoPlay flag fixed at construction.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

class ValueForwarder(
    val tracker: (String, Boolean) -> Unit,
    val autoPlay: Boolean
) : (String) -> Unit {

    override fun invoke(value: String) {
        val arg = value
        tracker.invoke(arg, autoPlay)
    }
}
