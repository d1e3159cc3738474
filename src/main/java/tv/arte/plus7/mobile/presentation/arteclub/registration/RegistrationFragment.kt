/*
 * Shows the registration form, turns two phrases of the terms text into tappable links, and hands
 * the form values to RegistrationViewModel on submit. onCreate asks the view model to refresh
 * before any view exists. onCreateView inflates the binding and sets up the toolbar. onViewCreated
 * then builds the terms text, wires the submit button and registers three LiveData observers tied
 * to the view lifecycle. On submit, the fragment reads the field values and validity flags from
 * the view model, puts an error on each invalid field's layout, and then always calls
 * onSubmitClick; loading state, success and the success dialog come back through the observers.
 */
package tv.arte.plus7.mobile.presentation.arteclub.registration

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import tv.arte.plus7.core.data.domain.delegate.startObservingEmacTracking
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentRegistrationBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType
import util.clearError
import util.viewBinding

class RegistrationFragment : BaseFragment() {

    private val viewModel: RegistrationViewModel by viewModels()

    /**
     * Assigned in onCreateView and read in onViewCreated and in the observers, so it must not be
     * touched before onCreateView has run.
     */
    private var binding: FragmentRegistrationBinding by viewBinding()
    private val toolbarActionType = ToolbarActionType.MYARTE_LEVEL
    private val title = ""

    override fun getTitle(): String? {
        return title
    }

    override fun getToolbarActionType(): ToolbarActionType {
        return toolbarActionType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Runs once per fragment instance, not on each view recreation; the success dialog's
        // primary button later calls refresh(true).
        viewModel.refresh(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRegistrationBinding.inflate(inflater, container, false)
        // Stores the inflated binding in the delegated property so that onViewCreated and the
        // listeners read this same instance.
        this.binding = binding
        setupToolbar(binding.appBar.toolbarLayout.toolbar, getString(R.string.myarte_registration_title), true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any error on the repeat-password layout each time the view is built.
        binding.formContainer.userFormPasswordRepeatLayout.clearError()

        val context = requireContext()
        val termsText = binding.form.registrationTermsText
        val navigator = navigator

        // get text & set LinkMovementText
        val fullText = context.getString(R.string.myarte_registration_registration_terms_linktext1_2023)
        val linkText1 = context.getString(R.string.guest_registration_terms_linktext2)
        val linkText2 = context.getString(R.string.guest_registration_linktext1)
        val linkUrl1 = context.getString(R.string.guest_registration_terms_link_plus7_en)
        val linkUrl2 = context.getString(R.string.guest_registration_terms_link_guest_en)

        // indexOf finds only the first occurrence and returns -1 when the phrase is missing. For
        // example, with fullText "Read the terms" and linkText "terms", the start is 9 and the end
        // is 14, so the span covers exactly that word.
        val startIndex1 = fullText.indexOf(linkText1)
        val startIndex2 = fullText.indexOf(linkText2)
        val endIndex1 = startIndex1 + linkText1.length
        val endIndex2 = startIndex2 + linkText2.length

        val spannable = SpannableString(fullText)

        val clickableSpan1 = FirstLinkSpan(navigator, linkUrl1)

        val clickableSpan2 = SecondLinkSpan(navigator, linkUrl2)

        // The end index is only meaningful when a match exists, so each phrase is linked only if
        // it was found.
        if (startIndex1 >= 0) {
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range does not widen
            // the link.
            spannable.setSpan(clickableSpan1, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // set TextAppearance to link
            spannable.setSpan(
                TextAppearanceSpan(context, R.style.TextAppearance_Myarte_Label),
                startIndex1,
                endIndex1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        if (startIndex2 >= 0) {
            spannable.setSpan(clickableSpan2, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                TextAppearanceSpan(context, R.style.TextAppearance_Myarte_Label),
                startIndex2,
                endIndex2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // BufferType.SPANNABLE keeps the spans attached to the text held by the TextView.
        termsText.setText(spannable, TextView.BufferType.SPANNABLE)

        // Taps on the span ranges reach clickable spans only through a movement method such as
        // this one.
        termsText.movementMethod = LinkMovementMethod.getInstance()

        // A local copy for the click listener, so the lambda captures this binding rather than
        // reading the delegate on each click.
        val binding = binding
        binding.form.submitButton.setOnClickListener {
            viewModel.apply {
                val userId = userId.get()
                val userEmail = emailAddress.get()
                val userPwd = password.get()
                val userPwdRepeat = passwordRepeat.get()
                val registrationReceiveSpecialCampaigns = registrationReceiveSpecialCampaigns.get()
                val signUpIsChecked = behaviorTrackingEnabledForLogin.get()
                val isUserIdValid = isUserIdValid.get()
                val isRegEmailValid = isRegEmailValid.get()
                val isRegPasswordValid = isRegPasswordValid.get()
                val isRegPasswordRepeatValid = isRegPasswordRepeatValid.get()
                // The two checkboxes are read straight from the views, while every other value
                // comes from the view model's observables.
                val registrationNewsletterCheckbox = binding.formContainer.userFormNewsletterCheckbox.isChecked
                val registrationUserFormTermsCheckbox = binding.formContainer.userFormTermsCheckbox.isChecked

                if (!isUserIdValid) {
                    binding.formContainer.userFormIdLayout.error = getUserNameErrorState(userId)
                }

                if (!isRegEmailValid) {
                    binding.formContainer.userFormEmailLayout.error = getRegEmailErrorState(userEmail)
                }

                if (!isRegPasswordValid) {
                    // The password error is computed from both the password and its repeat, not
                    // from the password alone.
                    binding.formContainer.userFormPasswordLayout.error = getRegPasswordErrorState(userPwd, userPwdRepeat)
                }

                if (!isRegPasswordRepeatValid) {
                    binding.formContainer.userFormPasswordRepeatLayout.error = getRegPasswordRepeatErrorState(userPwd, userPwdRepeat)
                }

                // Called even when some fields failed validation, so the view model decides
                // whether a request is actually sent.
                onSubmitClick(
                    userName = userId,
                    userEmail = userEmail,
                    userPwd = userPwd,
                    userPwdRepeat = userPwdRepeat,
                    registrationNewsletterCheckbox = registrationNewsletterCheckbox,
                    registrationReceiveSpecialCampaigns = registrationReceiveSpecialCampaigns,
                    registrationUserFormTermsCheckbox = registrationUserFormTermsCheckbox,
                    signUpIsChecked = signUpIsChecked,
                )
            }
        }

        // Keeps the submit button disabled while a request is loading, so repeated taps are
        // ignored during that time.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            this.binding.form.submitButton.isEnabled = !isLoading
        }

        viewModel.registrationSuccessEvent.observe(viewLifecycleOwner) {
            showSnackbar(R.string.myarte_registration_success_email_sent_2023)
            // The snackbar is shown first, and then the fragment leaves the form by popping the
            // back stack.
            findNavController().popBackStack()
        }

        viewModel.successDialogEvent.observe(viewLifecycleOwner) {
            // Only the primary button gets a click handler here; it refreshes the view model with
            // true.
            showDialog(
                title = getString(R.string.guest_registration_add_success_title_2023),
                message = getString(R.string.guest_registration_add_success_body2_2023),
                primaryButtonText = getString(R.string.guest_registration_btn_language_no),
                secondaryButtonText = getString(R.string.guest_registration_btn_language_yes),
                primaryButtonClick = { viewModel.refresh(true) },
            )
        }

        // Runs after all observers are registered and uses the same view model instance.
        startObservingEmacTracking(viewModel)
    }
}
