/*
 * Shows a form for editing an ArteClubUser and keeps it in step with EditProfileViewModel. The
 * view model's user fills the fields, while birth date and country are chosen in child dialogs
 * that report back through onDatePicked and onCountryPicked. On pause, the form is copied into
 * mutableUser. The save menu item sends it through saveUserProfile instead. saveSuccess or
 * networkError closes the hosting activity, and uiState decides whether the save item is visible.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.CountryPickerDialog
import app.dialog.DatePickerDialogFragment
import logging.Logger
import app.favourite.ContentState
import tv.arte.plus7.core.model.common.ArteClubUser
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.hideKeyboard
import tv.arte.plus7.R
import tv.arte.plus7.mobile.databinding.FragmentEditProfileBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType

@AndroidEntryPoint
class EditProfileFragment : EditProfileHiltFragment(), CountryPickerDialog.CountryPickedListener,
    DatePickerDialogFragment.DatePickedListener {
    override fun getScreenName(): String = "Edit Profile"
    override val toolbarActionType: ToolbarActionType = ToolbarActionType.SAVE_LEVEL

    private val viewModel by viewModels<EditProfileViewModel>()
    var binding by autoCleared<FragmentEditProfileBinding>()

    /**
     * These hold raw day, month and year strings, with the month counted from 1. They are set by
     * the user observer or the date picker, stay null until then, and are what saveProfile sends.
     */
    var birthDay: String? = null
    var birthMonth: String? = null
    var birthYear: String? = null

    /**
     * The picker reports a 0-based month, so picking 5 March 2001 arrives as (2001, 2, 5) and is
     * stored as "5", "3", "2001".
     */
    override fun onDatePicked(year: Int, month: Int, day: Int) {
        Logger.debug("onNewDate: received $year, $month, $day")

        birthDay = day.toString()
        birthMonth = (month + 1).toString() // months in Calendar are indexed 0-11, so need to convert
        birthYear = year.toString()

        binding.bdayEt.setText(ArteClubUser.formatBirthDate(birthDay, birthMonth, birthYear))
    }

    fun showBirthdayPicker() {
        hideKeyboard(this)

        try {
            // A null part becomes 0. A stored part that is not a number throws, so the catch below
            // only logs it and no dialog is shown.
            val day = birthDay?.toInt() ?: 0
            val month = birthMonth?.toInt() ?: 0
            val year = birthYear?.toInt() ?: 0

            DatePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("DATE_PICKER_DATE", day)
                    putInt("DATE_PICKER_MONTH", month)
                    putInt("DATE_PICKER_YEAR", year)
                }
            }.show(childFragmentManager, EDIT_PROFILE_DATE_PICKER_DIALOG_TAG)
        } catch (ex: NumberFormatException) {
            Logger.error("onBirthdayClicked: error converting saved birthday to int.")
        }
    }

    override fun onCountryPicked(country: String) {
        binding.countryEt.setText(country)
    }

    fun showCountryPicker() {
        hideKeyboard(this)

        // The dialog opens only when validationErrors holds a value, and that value's entries are
        // passed as COUNTRY_LIST.
        viewModel.validationErrors.value?.let {
            val language = preferenceFactory.languagePreferences.getLanguage().requestParam

            CountryPickerDialog().apply {
                arguments = Bundle().apply {
                    putString("SELECTED_LANGUAGE", language)
                    putStringArray("COUNTRY_LIST", it.toTypedArray())
                }
            }.show(childFragmentManager, EDIT_PROFILE_COUNTRY_PICKER_DIALOG_TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Notify that this fragment should handle menu options
        setHasOptionsMenu(true)
        if (savedInstanceState == null) {
            // Runs only on first creation, so a recreated fragment leaves the view model's
            // connected flag as it was.
            viewModel.setConnected(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentEditProfileBinding.inflate(inflater, container, false).also {
        val toolbar = it.appBar.toolbarBinding.toolbar
        setupToolbar(toolbar = toolbar, title = getString(R.string.edit_profile_title), addUpNavigation = true)
        (toolbar.layoutParams as? AppBarLayout.LayoutParams)?.apply {
            // A zero scroll flag keeps the toolbar fixed instead of letting it scroll away with
            // the form.
            scrollFlags = 0
        }

        // Custom up indicator icon in the toolbar
        (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_clear)

        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The birthday and the country are picked in dialogs rather than typed.
        binding.bdayEt.onFocusChangeListener = EditProfileFocusListener(this)
        // The picker opens only when the field gains focus, so tapping the field again while it is
        // already focused does not reopen it.
        binding.countryEt.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showCountryPicker() }
        bindViewModel()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The save item is visible only while uiState equals ContentState. It is re-evaluated
        // whenever the uiState observer invalidates the menu.
        menu.findItem(R.id.actionbar_menu_save).isVisible = viewModel.uiState.value == ContentState
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionbar_menu_save -> {
                hideKeyboard(this)
                saveProfile(saveToDataStore = true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * When saveToDataStore is false, the form is kept in the view model's mutableUser. When it is
     * true, the form goes to saveUserProfile. Birth parts come from the fragment fields rather
     * than bdayEt, whose text is only the formatted display.
     */
    fun saveProfile(saveToDataStore: Boolean) = with(viewModel) {
        val firstName = binding.firstnameEt.text.toString()
        val lastName = binding.surnameEt.text.toString()
        val address = binding.addressEt.text.toString()
        val postcode = binding.postcodeEt.text.toString()
        val city = binding.cityEt.text.toString()
        val country = binding.countryEt.text.toString()
        val email = binding.emailEt.text.toString()
        val birthDay = birthDay
        val birthMonth = birthMonth
        val birthYear = birthYear

        if (!saveToDataStore) {
            // When mutableUser holds no value, the edits are not kept anywhere.
            mutableUser.value?.let { user ->
                mutableUser.value = user.copy(
                    firstName = firstName, lastName = lastName, street = address, city = city, postalCode = postcode,
                    country = country, email = email, birthDay = birthDay, birthMonth = birthMonth, birthYear = birthYear
                )
            }
        } else {
            // The arguments are positional: birth day, month and year come first, so the order
            // must follow the saveUserProfile signature.
            // The form has no phone field: the account's phone number goes back as it is.
            saveUserProfile(
                birthDay, birthMonth, birthYear, firstName, lastName, address, city, postcode, country, user.value?.phoneNumber
            )
        }
    }

    /**
     * Runs before super.onPause so the form is still bound when its text is read into mutableUser.
     */
    override fun onPause() {
        saveProfile(saveToDataStore = false)
        super.onPause()
    }

    private fun bindViewModel() {
        viewModel.apply {
            // The save action follows the state: it is offered once the content is shown.
            uiState.observe(viewLifecycleOwner) {
                // Invalidating the menu triggers onPrepareOptionsMenu, which shows or hides the
                // save item for the new state.
                activity?.invalidateOptionsMenu()
            }

            user.observe(viewLifecycleOwner) { arteClubUser ->
                arteClubUser ?: return@observe
                binding.firstnameEt.setText(arteClubUser.firstName)
                binding.surnameEt.setText(arteClubUser.lastName)
                binding.addressEt.setText(arteClubUser.street)
                binding.postcodeEt.setText(arteClubUser.postalCode)
                binding.cityEt.setText(arteClubUser.city)
                binding.countryEt.setText(arteClubUser.country)
                binding.emailEt.setText(arteClubUser.email)
                // The raw parts are kept in the fragment so the date picker starts from them and
                // saveProfile sends them.
                this@EditProfileFragment.birthDay = arteClubUser.birthDay
                this@EditProfileFragment.birthMonth = arteClubUser.birthMonth
                this@EditProfileFragment.birthYear = arteClubUser.birthYear
                binding.bdayEt.setText(
                    ArteClubUser.formatBirthDate(arteClubUser.birthDay, arteClubUser.birthMonth, arteClubUser.birthYear)
                )
            }

            saveSuccess.observe(viewLifecycleOwner) {
                // A false value leaves the screen open.
                if (it) requireActivity().finish()
            }

            // An unauthorized save ends the signed-in session: the screen closes.
            networkError.observe(viewLifecycleOwner) {
                // Any emitted value closes the activity, because the value itself is not checked.
                requireActivity().finish()
            }
        }
    }

    companion object {
        private const val EDIT_PROFILE_DATE_PICKER_DIALOG_TAG = "EDIT_PROFILE_DATE_PICKER_DIALOG_TAG"
        private const val EDIT_PROFILE_COUNTRY_PICKER_DIALOG_TAG = "EDIT_PROFILE_COUNTRY_PICKER_DIALOG_TAG"
    }
}
