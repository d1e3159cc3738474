/*
 * Function object that stores each received image URL on the given stage view holder.
 */
package tv.arte.plus7.mobile.presentation.tvguide.stage

class UpdateImageCallback (private val holder: TeaserStagePagerAdapter.StageViewHolder) : (String) -> Unit {
    override fun invoke(p1: String) {
        holder.imageUrl = p1
    }
}
