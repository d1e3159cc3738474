package tv.arte.plus7.core.data.repository.favourite

import androidx.lifecycle.LifecycleOwner
import com.renbelia.mobile.android.commonui.i
import listeners.TaggedClickListener
import listeners.TaggedFocusChangeListener
import tv.arte.plus7.core.model.common.ArteClubUser
import tv.arte.plus7.core.ui.extensions.DestroyCallbackObserver
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileFragment
import tv.arte.plus7.mobile.presentation.arteclub.editprofile.EditProfileFocusListener

/**
 * Callback whose action is selected by [tag].
 */
class FavouriteTaggedCallback(
    val target: Any,
    val tag: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        // Each tag expects its own target and value types; a mismatch throws ClassCastException at
        // the cast.
        when (tag) {
            // Tag 0 ignores value and only drops the repository's reference to its bookmarks job.
            0 -> {
                (target as FavouriteRepository).bookmarksJob = null
            }
            1 -> {
                value as LifecycleOwner
                value.lifecycle.a(DestroyCallbackObserver(target as () -> Unit))
            }
            else -> {
                value as ArteClubUser
                target as EditProfileFragment
                target.binding.apply {
                    firstName.setText(value.firstName)
                    lastName.setText(value.lastName)
                    lastName.setText(value.lastName)
                    streetName.setText(value.street)
                    postalCode.setText(value.postalCode)
                    city.setText(value.city)
                    country.setText(value.country)
                    phoneNumber.setText(value.phoneNumber)
                    // Day, month and year are copied to the fragment only when a birth date
                    // exists; otherwise they keep their previous values.
                    value.birthDate?.let {
                        target.birthDay = value.birthDay
                        target.birthMonth = value.birthMonth
                        target.birthYear = value.birthYear
                        birthDate.setText(it)
                    }

                    // Listeners are attached after the text is set, whether or not a birth date
                    // was present.
                    birthDate.onFocusChangeListener = EditProfileFocusListener(target)
                    birthDate.setOnClickListener(TaggedClickListener(target, 3))

                    country.onFocusChangeListener = TaggedFocusChangeListener(target, 1)
                    country.setOnClickListener(i(target, 1))
                }
            }
        }
    }
}
