/*
 * Turns each AgeVerificationState it receives into the look of the age-verification dialog. It
 * first works out the title, message and button text from the state type and Success payload, and
 * writes them to the binding. It then sets which views are visible and which click listener each
 * button gets. Session data takes a different path: it starts the SDK from the hosting
 * ArteActivity and reports the result back to the fragment's view model. Each layout branch
 * returns once it is done, so one state configures the views exactly once.
 */
package tv.arte.plus7.mobile.presentation.arteclub.age

import app.favourite.AgeVerificationStateOutcome
import app.favourite.Failure
import app.favourite.Success
import com.renbelia.mobile.android.documentcapture.view.selection.SelectionSwitchClickListener
import dagger.hilt.internal.GeneratedComponentManager
import listeners.FragmentClickListener
import listeners.FragmentNavigationClickListener
import app.favourite.AgeVerificationState
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity

/**
 * Dispatches on index: 0 expects an AgeVerificationState and an AgeVerificationDialogFragment
 * target, or the casts throw ClassCastException.
 */
class FragmentCallback(
    val target: GeneratedComponentManager<*>,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Only index 0 has a branch; any other index falls through the when and leaves the dialog
        // untouched.
        when (this.index) {
            0 -> {
                val ageVerificationState = value as AgeVerificationState
                val source = this.target as AgeVerificationDialogFragment
                // The order of checks matters. AgeVerificationStateOutcome is tested first, then
                // anything that is not a Success, and only then the Success payload. A Success
                // carrying AgeVerificationUserData or session data therefore gets the fallback
                // title.
                var title = when {
                    ageVerificationState is AgeVerificationStateOutcome -> {
                        if ((ageVerificationState as AgeVerificationStateOutcome).showLoading) {
                            source.getString(R.string.age_verification_adult_title)
                        } else {
                            source.getString(R.string.age_verification_minor_title)
                        }
                    }
                    // Failure gets its own title; any other state that is neither an Outcome nor a
                    // Success gets an empty string.
                    ageVerificationState !is Success<*> -> {
                        if (ageVerificationState is Failure) {
                            source.getString(R.string.age_verification_failure_title)
                        } else {
                            ""
                        }
                    }
                    // Reaching this case means the state is a Success, so its data can be read
                    // directly.
                    ageVerificationState.data is AgeVerificationSuccess -> source.getString(
                        R.string.age_verification_success_title,
                    )
                    else -> source.getString(R.string.age_verification_fallback_title)
                }
                // Uses the same check order as the title, but a Success payload of
                // AgeVerificationSuccess is refined further by the age flags.
                var message = when {
                    ageVerificationState is AgeVerificationStateOutcome -> {
                        if ((ageVerificationState as AgeVerificationStateOutcome).showLoading) {
                            source.getString(R.string.age_verification_adult_description)
                        } else {
                            source.getString(R.string.age_verification_minor_description)
                        }
                    }
                    ageVerificationState !is Success<*> -> {
                        if (ageVerificationState is Failure) {
                            source.getString(R.string.age_verification_failure_description)
                        } else {
                            ""
                        }
                    }
                    ageVerificationState.data is AgeVerificationSuccess -> {
                        val successData = ageVerificationState.data as AgeVerificationSuccess
                        val over18 = successData.overEighteen
                        val over16 = successData.overSixteen
                        // The two flags give three messages. Neither flag set gives under 16,
                        // overSixteen alone gives over 16, and overEighteen true gives over 18
                        // whatever overSixteen is.
                        if (!over16 && !over18) {
                            source.getString(R.string.age_verification_under_16)
                        } else {
                            if (over16 && !over18) {
                                source.getString(R.string.age_verification_over_16)
                            } else {
                                source.getString(R.string.age_verification_over_18)
                            }
                        }
                    }
                    else -> source.getString(R.string.age_verification_success_description)
                }
                // The button reads cancel for an Outcome, retry for a Failure and start for user
                // data. Every other Success payload, AgeVerificationSuccess included, reads
                // continue.
                var buttonText = when {
                    ageVerificationState is AgeVerificationStateOutcome -> source.getString(
                        R.string.age_verification_cancel,
                    )
                    ageVerificationState !is Success<*> -> {
                        if (ageVerificationState is Failure) {
                            source.getString(R.string.age_verification_retry)
                        } else {
                            ""
                        }
                    }
                    ageVerificationState.data is AgeVerificationUserData -> source.getString(
                        R.string.age_verification_start,
                    )
                    ageVerificationState.data is AgeVerificationSuccess -> source.getString(
                        R.string.age_verification_continue,
                    )
                    else -> source.getString(R.string.age_verification_continue)
                }
                // The texts are written before the layout branches, so every state gets them. This
                // includes session data and unknown payloads, whose branches then change no
                // visibility.
                source.binding.positiveButton.text = buttonText
                source.binding.title.text = title
                source.binding.message.text = message
                val binding = source.binding
                val positiveButton = binding.positiveButton
                val progressIndicator = binding.progressIndicator
                val icon = binding.icon
                val linkButton = binding.linkButton
                // Outcome state: the progress indicator shows beside the button. The button gets
                // the same SelectionSwitchClickListener index 1 used in the success branch.
                if (ageVerificationState is AgeVerificationStateOutcome) {
                    linkButton.gone()
                    icon.gone()
                    progressIndicator.visible()
                    positiveButton.visible()
                    positiveButton.setOnClickListener(
                        SelectionSwitchClickListener(
                            source,
                            1,
                        ),
                    )
                    return
                } else if (ageVerificationState is Success<*>) {
                    val data = (ageVerificationState as Success<*>).data

                    // Pending state: the email is shown with the pending icon. The positive button
                    // gets an AgeVerificationClickListener built on this fragment.
                    if (data is AgeVerificationUserData) {
                        icon.setImageResource(R.drawable.ic_age_verification_pending)
                        icon.visible()

                        progressIndicator.gone()
                        linkButton.gone()
                        positiveButton.visible()

                        positiveButton.setOnClickListener(AgeVerificationClickListener(source))
                        binding.emailHint.text = source.getString(R.string.age_verification_email_hint, "")
                        binding.email.text = (data as AgeVerificationUserData).email
                        return
                    } else if (data is AgeVerificationSessionData) {
                        val sessionData = data as AgeVerificationSessionData
                        // The SDK is started only when the host is an ArteActivity. Any other host
                        // leaves state false and goes down the error path.
                        val activity = source.getActivity()
                        var state = false

                        if (activity is ArteActivity) {
                            // Both session id and token are set on the SDK object before start,
                            // whose Boolean result decides between the error and non-loading
                            // outcomes.
                            state = activity.yotiSdkLazy.value
                                .setSessionId(sessionData.sessionId)
                                .setClientSessionToken(sessionData.token)
                                .start(activity)
                        }

                        // The Yoti flow could not be started: drop the session and show the error state.
                        if (!state) {
                            val viewModel = source.viewModel

                            viewModel.yotiSessionId = null
                            viewModel.showError()
                        } else {
                            // Once the flow has started, only the loading state is switched off;
                            // the dialog's views stay as they were.
                            source.viewModel.setLoadingState(false)
                        }

                        return
                    } else {
                        // Success state: the success icon shows and the progress indicator and
                        // link button are hidden.
                        if (data is AgeVerificationSuccess) {
                            icon.setImageResource(R.drawable.ic_age_verification_success)
                            icon.visible()

                            progressIndicator.gone()
                            linkButton.gone()
                            positiveButton.visible()

                            positiveButton.setOnClickListener(
                                SelectionSwitchClickListener(
                                    source,
                                    1,
                                ),
                            )
                            return
                        } else {
                            // Any other Success payload keeps the current visibility and
                            // listeners, changing only the texts set above.
                            return
                        }
                    }
                } else {
                    // Failure: the link button uses FragmentClickListener index 3 and the positive
                    // button uses FragmentNavigationClickListener index 2. A state that is none of
                    // Outcome, Success or Failure changes nothing here beyond its empty texts.
                    if (ageVerificationState is Failure) {
                        progressIndicator.gone()

                        icon.setImageResource(R.drawable.ic_age_verification_failure)
                        icon.visible()

                        linkButton.setOnClickListener(FragmentClickListener(source, 3))
                        linkButton.visible()

                        positiveButton.setOnClickListener(
                            FragmentNavigationClickListener(source, 2),
                        )
                        positiveButton.visible()
                    }

                    return
                }
            }
        }
    }
}
