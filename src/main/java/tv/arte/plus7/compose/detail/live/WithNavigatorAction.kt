/*
 * Each invocation asks the fragment's withNavigator to navigate back.
 */
package tv.arte.plus7.compose.detail.live

@Suppress("UseDataClass")
internal class WithNavigatorAction(private val receiver: LiveFragmentTv) : () -> Unit {
    override fun invoke() {
        receiver.withNavigator { navigator -> navigator.navigateBack() }
    }
}
