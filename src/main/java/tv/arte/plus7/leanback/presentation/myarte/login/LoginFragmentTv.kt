/*
 * A PIN-style login screen for TV. Ten digit keys write into eight display slots one digit at a
 * time and pass each digit to LoginViewModelTv, and the remote's delete key takes the last one
 * back. onViewCreated wires the keys, the buttons and the LiveData observers. Errors from the view
 * model appear as an ErrorFragment placed in error_container, and its retry callback goes back to
 * the view model. The fragment can be hosted as a BrowseSupportFragment main fragment through
 * LoginMainFragmentAdapter.
 */
package tv.arte.plus7.leanback.presentation.myarte.login

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import errorhandling.ErrorDisplayer
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.extensions.fragmentValue
import tv.arte.plus7.leanback.R
import tv.arte.plus7.leanback.databinding.ErrorViewBinding
import tv.arte.plus7.leanback.databinding.FragmentMyarteLoginBinding
import tv.arte.plus7.leanback.presentation.player.ErrorFragment
import viewstate.ErrorState
import app.auth.AuthManager as UserStatusManager

/**
 * Login fragment.
 */

class LoginFragmentTv : BaseLoginFragmentTv(), ErrorDisplayer,
    BrowseSupportFragment.MainFragmentAdapterProvider,
    ErrorFragment.Callback {
    /**
     * The viewModels() delegate scopes the view model to this fragment and creates it lazily on
     * first access, so it outlives view recreation.
     */
    private val viewModel: LoginViewModelTv by viewModels()

    /**
     * Reading this lateinit override before it is assigned throws
     * UninitializedPropertyAccessException; the same holds for userStatusManager.
     */
    override lateinit var preferenceFactory: PreferenceFactory

    /**
     * Neither a header nor an inline error view is supplied; errors are shown through
     * ErrorFragment in error_container instead.
     */
    override val headerView: View?
        get() = null
    override fun getErrorView(): ErrorViewBinding? = null

    /**
     * Each call builds a new adapter that wraps this fragment.
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<Fragment> =
        LoginMainFragmentAdapter(this)

    override lateinit var userStatusManager: UserStatusManager

    private var binding: FragmentMyarteLoginBinding by fragmentValue()

    /**
     * The order of this list has no effect, because the click handler ignores the index and uses
     * each button's own text.
     */
    private val primaryButtons: ArrayList<Button> = ArrayList()
    /**
     * These eight TextViews are the display slots of the entered code, filled in list order. Once
     * all are filled, further digit presses are dropped.
     */
    private val secondaryButtons: ArrayList<TextView> = ArrayList()

    /**
     * Defaults to false when there are no arguments or the key is absent.
     */
    var verifyAge = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate runs.
        verifyAge = arguments?.getBoolean("EXTRA_VERIFY_AGE_KEY") ?: false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyarteLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val foregroundColorSpanOrange = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mxOrange51))
        val orangeText = getString(R.string.myarte_create_account)
        binding.createAccount.text = SpannableString(getString(R.string.myarte_create_desc, orangeText)).apply {
            // If the phrase is not found, the text is left uncoloured.
            Regex(orangeText).find(this)?.apply {
                // IntRange.last is inclusive but setSpan's end is exclusive. For example, a match
                // over 10..15 gets a span from 10 to 16.
                setSpan(foregroundColorSpanOrange, range.first, range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // onViewCreated can run again for the same fragment instance, for example after returning
        // from the back stack. Clearing first keeps stale bindings and duplicates out of both
        // lists.
        primaryButtons.clear()
        primaryButtons.add(binding.button7)
        primaryButtons.add(binding.button2)
        primaryButtons.add(binding.button4)
        primaryButtons.add(binding.button1)
        primaryButtons.add(binding.button8)
        primaryButtons.add(binding.button6)
        primaryButtons.add(binding.button3)
        primaryButtons.add(binding.button9)
        primaryButtons.add(binding.button5)
        primaryButtons.add(binding.button0)


        secondaryButtons.clear()
        secondaryButtons.add(binding.buttonErase)
        secondaryButtons.add(binding.buttonEuro)
        secondaryButtons.add(binding.buttonPound)
        secondaryButtons.add(binding.buttonPlus)
        secondaryButtons.add(binding.buttonAt)
        secondaryButtons.add(binding.buttonAssociation)
        secondaryButtons.add(binding.buttonPoint)
        secondaryButtons.add(binding.buttonPower)


        primaryButtons.forEachIndexed {
            _, button ->
            button.setOnClickListener {
                // Put the pressed digit into the first empty field
                val field = secondaryButtons.firstOrNull { it.text.isNullOrEmpty() } ?: return@setOnClickListener
                // The slot is filled before the view model is told. When no slot is empty,
                // pressDigit is not called at all.
                field.text = button.text
                // The view model sends the digits it is handed
                viewModel.pressDigit(button.text.toString())
            }
        }

        binding.container.setOnDispatchKeyListener { _, keyCode, event ->
            // The remote's delete key erases the last digit typed, on the screen and in the code.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // If no slot holds a digit, nothing is cleared but pressDigit(null) is still sent.
                // Only the key-down event is consumed; the matching key-up falls through.
                secondaryButtons.lastOrNull { !it.text.isNullOrEmpty() }?.text = null
                viewModel.pressDigit(null)
                return@setOnDispatchKeyListener true
            }
            false
        }

        binding.loginButton.setOnClickListener {
            viewModel.onLoginClick()
        }

        binding.forgotPassword.setOnClickListener {
            viewModel.onPasswordForgotButtonClicked()
        }

        // A true value is acknowledged back through doneNavigateToForgotPassword; false values are
        // ignored.
        viewModel.navigateToForgotPassLiveData.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.doneNavigateToForgotPassword()
            }
        }

        viewModel.networkErrorLiveData.observe(viewLifecycleOwner) {
            if (it) {
                // A null error is shown as ResultError.Unknown by showError.
                showError(requireContext(), childFragmentManager, null, "")
            }
        }

        // A refused code, like any failed login, shows the error over the screen.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state is ErrorState) {
                // A failure that is not a ResultError becomes null here and is shown as Unknown.
                showError(requireContext(), childFragmentManager, state.failure as? ResultError, "")
            }
        }

        // The manager is only read in the branch for releases before O_MR1.
        val ma = requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // On API 27 and above, button7 gets initial focus only when the accessibility button is
        // unsupported; otherwise focus is left to the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (!AccessibilityManager.isAccessibilityButtonSupported()) {
                binding.button7.requestFocus()
            }

            // Keep non-interactive views out of the focus order
            with(binding) {
                logo.isFocusable = false
                passwordLabel.isFocusable = false
                createAccount.isFocusable = false

                buttonErase.isFocusable = false
                buttonEuro.isFocusable = false
                buttonPound.isFocusable = false
                buttonPlus.isFocusable = false
                buttonAt.isFocusable = false
                buttonAssociation.isFocusable = false
                buttonPoint.isFocusable = false
                buttonPower.isFocusable = false
            }
        } else {
            // On older releases, button7 gets initial focus only when no accessibility service is
            // enabled.
            if (ma.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK).isEmpty()) {
                binding.button7.requestFocus()
            }
        }
    }

    /**
     * Invoked through ErrorFragment.Callback when the user retries from the error screen.
     */
    override fun onRetry() {
        viewModel.retry()
    }

    override fun onErrorClosed() {}

    override fun onErrorShown() {}

    /**
     * replace keeps at most one ErrorFragment in error_container, so a new error swaps out the
     * previous one. A description is passed only for Failure.ServerError whose errorBody is
     * present.
     */
    fun showError(context: Context, fragmentManager: FragmentManager, error: ResultError?, message: CharSequence) {
        val transaction = fragmentManager.beginTransaction()
        val errorResponse = ErrorResponse.fromError(error ?: ResultError.Unknown)
        val errorDescription = if (error is Failure.ServerError) error.errorBody?.errorDescription else null
        transaction.replace(R.id.error_container, ErrorFragment.newInstance(errorResponse, "", errorDescription))
        transaction.commit()
    }

    /**
     * Lets BrowseSupportFragment host this fragment as its main content.
     */
    class LoginMainFragmentAdapter(fragment: Fragment) : BrowseSupportFragment.MainFragmentAdapter<Fragment>(fragment)

    companion object
}
