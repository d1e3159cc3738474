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
        when (this.index) {
            0 -> {
                val ageVerificationState = value as AgeVerificationState
                val source = this.target as AgeVerificationDialogFragment
                // Branch order matters: Outcome is tested before Success. A state that is neither
                // Success nor Failure gets an empty title, and Success data of an unlisted type
                // gets the fallback string.
                var title = when {
                    ageVerificationState is AgeVerificationStateOutcome -> {
                        if ((ageVerificationState as AgeVerificationStateOutcome).showLoading) {
                            source.getString(2132017274)
                        } else {
                            source.getString(2132017276)
                        }
                    }
                    ageVerificationState !is Success<*> -> {
                        if (ageVerificationState is Failure) {
                            source.getString(2132017272)
                        } else {
                            ""
                        }
                    }
                    ageVerificationState.data is AgeVerificationSuccess -> source.getString(
                        2132017286,
                    )
                    else -> source.getString(2132017282)
                }
                var message = when {
                    ageVerificationState is AgeVerificationStateOutcome -> {
                        if ((ageVerificationState as AgeVerificationStateOutcome).showLoading) {
                            source.getString(2132017273)
                        } else {
                            source.getString(2132017275)
                        }
                    }
                    ageVerificationState !is Success<*> -> {
                        if (ageVerificationState is Failure) {
                            source.getString(2132017271)
                        } else {
                            ""
                        }
                    }
                    ageVerificationState.data is AgeVerificationSuccess -> {
                        val successData = ageVerificationState.data as AgeVerificationSuccess
                        val over18 = successData.overEighteen
                        val over16 = successData.overSixteen
                        // Neither flag set gives one message and over 16 only gives another. Over
                        // 18 gets the third whatever overSixteen says.
                        if (!over16 && !over18) {
                            source.getString(2132017283)
                        } else {
                            if (over16 && !over18) {
                                source.getString(2132017284)
                            } else {
                                source.getString(2132017285)
                            }
                        }
                    }
                    else -> source.getString(2132017280)
                }
                var buttonText = when {
                    ageVerificationState is AgeVerificationStateOutcome -> source.getString(
                        2132017229,
                    )
                    ageVerificationState !is Success<*> -> {
                        if (ageVerificationState is Failure) {
                            source.getString(2132017230)
                        } else {
                            ""
                        }
                    }
                    // User data is checked before the success data. Session data falls to the else
                    // branch and gets the same label as success.
                    ageVerificationState.data is AgeVerificationUserData -> source.getString(
                        2132017281,
                    )
                    ageVerificationState.data is AgeVerificationSuccess -> source.getString(
                        2132017231,
                    )
                    else -> source.getString(2132017231)
                }
                source.binding.positiveButton.text = buttonText
                source.binding.title.text = title
                source.binding.message.text = message
                val binding = source.binding
                val positiveButton = binding.positiveButton
                val progressIndicator = binding.progressIndicator
                val icon = binding.icon
                val linkButton = binding.linkButton
                // Outcome is the only branch that shows both the progress indicator and the
                // positive button at once.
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

                    if (data is AgeVerificationUserData) {
                        icon.setImageResource(2131231198)
                        icon.visible()

                        progressIndicator.gone()
                        linkButton.gone()
                        positiveButton.visible()

                        positiveButton.setOnClickListener(AgeVerificationClickListener(source))
                        binding.emailHint.text = source.getString(2132017278, "")
                        binding.email.text = (data as AgeVerificationUserData).email
                        return
                    } else if (data is AgeVerificationSessionData) {
                        val sessionData = data as AgeVerificationSessionData
                        val activity = source.getActivity()
                        // Stays false when the activity is not an ArteActivity, so that case takes
                        // the error path without starting the SDK.
                        var state = false

                        if (activity is ArteActivity) {
                            state = activity.yotiSdkLazy.value
                                .setSessionId(sessionData.sessionId)
                                .setClientSessionToken(sessionData.token)
                                .start(activity)
                        }

                        // The Yoti flow could not be started: drop the session and show the error state.
                        if (!state) {
                            val viewModel = source.viewModel

                            // The session id is cleared before the error is shown, so a retry
                            // cannot reuse this session.
                            viewModel.yotiSessionId = null
                            viewModel.showError()
                        } else {
                            // Loading ends here only when start returned true. The failure path
                            // relies on showError instead.
                            source.viewModel.setLoadingState(false)
                        }

                        return
                    } else {
                        if (data is AgeVerificationSuccess) {
                            icon.setImageResource(2131231420)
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
                            // For other Success data the texts are already set, but the views keep
                            // their previous visibility and listeners.
                            return
                        }
                    }
                } else {
                    // States that are neither Outcome, Success nor Failure leave the view
                    // visibility untouched and show empty texts.
                    if (ageVerificationState is Failure) {
                        progressIndicator.gone()

                        icon.setImageResource(2131231161)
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
