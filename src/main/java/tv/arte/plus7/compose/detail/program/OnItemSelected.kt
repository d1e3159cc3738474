/*
 * Passes each item the user picks on the detail screen to the fragment's selection handler.
 */
package tv.arte.plus7.compose.detail.program

import model.DetailItem

internal class OnItemSelected(
    private val receiver: ProgramDetailFragmentTv
) : (DetailItem) -> Unit {

     override fun invoke(p1: DetailItem) {
        receiver.onUserSelectedItem(p1)
    }
}
