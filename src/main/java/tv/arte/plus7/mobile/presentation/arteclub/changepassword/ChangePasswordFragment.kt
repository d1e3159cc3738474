/*
 * Shows a three-field password form with a Save item in the toolbar. Every keystroke and every
 * change of uiState or passwordSaving invalidates the options menu. onPrepareOptionsMenu then
 * recomputes Save's visibility and enabled state from the current fields. Tapping Save sends the
 * old and new passwords to the view model, and passwordSaved finishes the hosting activity.
 */
package tv.arte.plus7.mobile.presentation.arteclub.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import app.favourite.ContentState
import tv.arte.plus7.core.data.domain.delegate.startObservingEmacTracking
import tv.arte.plus7.core.data.repository.engage.UiActionHandler
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.hideKeyboard
import tv.arte.plus7.core.ui.extensions.registerDestroyCallback
import tv.arte.plus7.R
import tv.arte.plus7.mobile.databinding.FragmentChangePasswordBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType

class ChangePasswordFragment : ChangePasswordHiltFragment() {

    private val viewModel by viewModels<ChangePasswordViewModel>()

    /**
     * Created without locking, since it is only reached from onViewCreated on the main thread; one
     * instance is shared by all three fields.
     */
    private val textWatcher by lazy(LazyThreadSafetyMode.NONE) {
        InvalidateMenuTextWatcher(this)
    }

    private var binding by autoCleared<FragmentChangePasswordBinding>()

    override val toolbarActionType = ToolbarActionType.SAVE_LEVEL

    override fun getScreenName(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, the Save item's onPrepareOptionsMenu and onOptionsItemSelected callbacks
        // are not delivered to this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_change_password_form, container, false)
        val binding = FragmentChangePasswordBinding.bind(view)

        val toolbar = binding.appBarLayout.toolbarLayout.toolbar
        setupToolbar(toolbar, getString(R.string.change_password), true)
        (toolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        with((requireActivity() as AppCompatActivity).supportActionBar) {
            // Swaps the up arrow for a close icon; with no support action bar, nothing happens.
            this?.setHomeAsUpIndicator(R.drawable.ic_close_24dp)
        }

        this.binding = binding

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionbar_menu_save -> {
            hideKeyboard(this)
            // The confirmation field is not sent on, because Save is only enabled when it already
            // equals the new password.
            val oldPassword = binding.oldPasswordEditText.text.toString()
            val newPassword = binding.newPasswordEditText.text.toString()
            viewModel.initPasswordSaving(false)
            viewModel.savePassword(oldPassword, newPassword)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val menuItem = menu.findItem(R.id.actionbar_menu_save)
        // Save shows only while uiState holds ContentState; the field checks below still run when
        // it is hidden.
        menuItem.isVisible = viewModel.uiState.value == ContentState

        // For example, old "abcdefgh" with new and confirm both "12345678" enables Save; a
        // 7-character field or a mismatch disables it.
        val oldPassword = binding.oldPasswordEditText.text.toString()
        val newPassword = binding.newPasswordEditText.text.toString()
        val confirmPassword = binding.confirmPasswordEditText.text.toString()
        // Every field needs at least 8 characters and the new password must be confirmed
        menuItem.isEnabled = oldPassword.length >= 8 && newPassword.length >= 8 && confirmPassword.length >= 8 && newPassword == confirmPassword
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            oldPasswordEditText.addTextChangedListener(textWatcher)
            newPasswordEditText.addTextChangedListener(textWatcher)
            confirmPasswordEditText.addTextChangedListener(textWatcher)
        }

        // Re-running onPrepareOptionsMenu on each state change keeps Save's visibility in step
        // with uiState.
        viewModel.uiState.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
        }

        viewModel.passwordSaving.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
            // A saved password closes the screen; a refused one tells the user so.
            UiActionHandler(this, 1)(it)
        }

        viewModel.passwordSaved.observe(viewLifecycleOwner) {
            activity?.finish()
        }

        registerDestroyCallback {
            hideKeyboard(this)
        }

        startObservingEmacTracking(this, viewModel)
        viewModel.onConnectionChanged(false)
    }

    private class InvalidateMenuTextWatcher(private val fragment: ChangePasswordFragment) : EmptyTextWatcher() {

        /**
         * Only the current text matters, so the position arguments are ignored and each change
         * triggers a fresh menu check.
         */
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            fragment.activity?.invalidateOptionsMenu()
        }
    }
}
