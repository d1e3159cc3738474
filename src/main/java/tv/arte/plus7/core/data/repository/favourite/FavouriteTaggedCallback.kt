package tv.arte.plus7.core.data.repository.favourite

import androidx.lifecycle.LifecycleOwner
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
                value.lifecycle.addObserver(DestroyCallbackObserver(target as () -> Unit))
            }
            else -> {
                value as ArteClubUser
                target as EditProfileFragment
                target.binding.apply {
                    firstnameEt.setText(value.firstName)
                    surnameEt.setText(value.lastName)
                    surnameEt.setText(value.lastName)
                    addressEt.setText(value.street)
                    postcodeEt.setText(value.postalCode)
                    cityEt.setText(value.city)
                    countryEt.setText(value.country)
                    // The edit form has no phone number field, so the phone number is not shown.
                    // Day, month and year are copied to the fragment only when a birth date
                    // exists; otherwise they keep their previous values.
                    value.birthDate?.let {
                        target.birthDay = value.birthDay
                        target.birthMonth = value.birthMonth
                        target.birthYear = value.birthYear
                        bdayEt.setText(it)
                    }

                    // Listeners are attached after the text is set, whether or not a birth date
                    // was present.
                    // The birthday and the country open their pickers on focus and on click.
                    bdayEt.onFocusChangeListener = EditProfileFocusListener(target)
                    bdayEt.setOnClickListener { target.showBirthdayPicker() }

                    countryEt.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) target.showCountryPicker() }
                    countryEt.setOnClickListener { target.showCountryPicker() }
                }
            }
        }
    }
}
