/*
 * Serves two kinds of callback. Kind 0 stores a loaded list in the edit profile view model, then
 * either marks the screen loaded and publishes the current profile or flags the session as
 * expired. Any other kind turns an Animatable's Offset value into an IntOffset.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import app.favourite.SuccessState
import kotlin.math.roundToInt

class EditProfileListener(@JvmField val target: Any, @JvmField val kind: Int): Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val list = value as List<*>
            val viewModel = target as EditProfileViewModel
            viewModel.items.update(list)
            // The list is stored before this check, so it is kept even when the session has
            // expired.
            if (viewModel.userRepository.isSessionValid(false)) {
                viewModel.setState(SuccessState)
                viewModel.profile.update(viewModel.userProvider.current().profileData())
            } else {
                viewModel.sessionExpired.update(true)
            }
            Unit
        }
        else -> {
            // Rounds the animated offset to whole pixels.
            val animatable = target as Animatable<*, *>
            // For example, an offset of (3.6, -2.4) becomes (4, -2).
            IntOffset((animatable.value as Offset).x.roundToInt(), (animatable.value as Offset).y.roundToInt())
        }
    }
}
