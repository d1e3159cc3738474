/*
 * Runs one of four actions picked by mode, casting target and value to the types that action
 * expects. A mismatched target or value throws ClassCastException. Modes 0 to 2 only cause side
 * effects and return Unit. Any other mode reads an EmacRoot and returns a ShortLinkedContent or
 * null.
 */
package tv.arte.plus7.core.data.repository.favourite

import app.image.ImageUrlBuilder
import app.favourite.AgeVerificationState
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.EmacProgram
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileFragment
import tv.arte.plus7.mobile.presentation.base.ContentStateFragment
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragment
import tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent

/**
 * Callback whose action is selected by [mode].
 */
class MultiCaseCallback(
    val target: Any,
    val mode: Int,
) : (Any) -> Any? {

    override fun invoke(value: Any): Any? {
        // The when is an expression, so the chosen branch's last value is what invoke returns.
        return when (mode) {
            0 -> {
                (target as FavouriteRepository).bookmarksJob = null
                // Unit is returned explicitly so these side-effect branches give Unit instead of
                // null.
                Unit
            }
            1 -> {
                // A true value finishes the fragment's activity when one is attached. A false
                // value shows the context message instead.
                if (value as Boolean) {
                    (target as EditProfileFragment).activity?.finish()
                } else {
                    ContentStateFragment.showContextMessage(target as EditProfileFragment)
                }
                Unit
            }
            2 -> {
                (target as ConcertGenresFragment).renderState(value as AgeVerificationState)
                Unit
            }
            else -> {
                value as EmacRoot
                // The first zone with the SINGLE_PROGRAM_CONTENT template is used. If there is no
                // such zone, or its first data item is missing or is not an EmacProgram, the
                // result is null.
                val zone = value.zones.firstOrNull {
                    it.displayOptions?.template == EmacDisplayOptionTemplate.SINGLE_PROGRAM_CONTENT
                }
                // The target string becomes the id, the image is built in landscape format, and
                // isFavourite is always false here.
                zone?.content?.data?.firstOrNull()
                    ?.let { it as? EmacProgram }
                    ?.let { program ->
                        ShortLinkedContent(
                            id = target as String,
                            thumbnailUrl = ImageUrlBuilder.build(
                                EmacModelEnums.ImageFormat.LANDSCAPE,
                                0,
                                program.imageUrl,
                                false,
                            ),
                            title = program.title,
                            isFavourite = false,
                            subTitle = program.subtitle,
                        )
                    }
            }
        }
    }

}
