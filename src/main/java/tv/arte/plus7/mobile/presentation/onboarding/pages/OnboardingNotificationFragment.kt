package tv.arte.plus7.mobile.presentation.onboarding.pages

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import databinding.FragmentOnboardingNotificationBinding
import databinding.OnboardingButtonBinding
import databinding.OnboardingSwitchContainerBinding
import di.ActivityComponentImpl
import kotlinx.coroutines.launch
import notifications.NotificationSwitchController
import permissions.PermissionRequestContract
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.autoCleared
import tv.arte.plus7.presentation.doOnDestroyView
import tv.arte.plus7.presentation.views.gone
import ui.ViewFinder

class OnboardingNotificationFragment : HiltOnboardingPageFragment() {

    lateinit var preferenceFactory: PreferenceFactory

    private var binding by autoCleared<FragmentOnboardingNotificationBinding>()

    private var buttonState = ButtonState.IDLE

    /**
     * Registered as a property initializer, since registerForActivityResult must be called before
     * the fragment is started. A denial resets the button to IDLE, so the next tap ends onboarding
     * instead of asking again.
     */
    private val permissionLauncher =
        registerForActivityResult(PermissionRequestContract()) { isGranted ->
            if (isGranted) {
                listener?.onPermissionResult(isGranted)
                showSwitches()
            } else {
                buttonState = ButtonState.IDLE
                listener?.onPermissionDenied()
            }
        }

    /**
     * preferenceFactory is lateinit, so nothing may read it before this assignment runs.
     */
    override fun onAttach(context: Context) {
        preferenceFactory =
            ((requireActivity() as ArteActivity).activityComponent() as ActivityComponentImpl).appComponent.exposePreferenceFactory()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_notification, container, false)
        // Binds the child views by hand; the first id that cannot be found is reported
        var missingId = R.id.onboarding_animation
        val onboardingAnimation = ViewFinder.findChildView(R.id.onboarding_animation, view) as LottieAnimationView?
        if (onboardingAnimation != null) {
            missingId = R.id.onboarding_button
            val onboardingButton = ViewFinder.findChildView(R.id.onboarding_button, view)
            if (onboardingButton != null) {
                val buttonBinding = OnboardingButtonBinding.bind(onboardingButton)
                missingId = R.id.onboarding_description
                val onboardingDescription = ViewFinder.findChildView(R.id.onboarding_description, view) as TextView?
                if (onboardingDescription != null) {
                    missingId = R.id.onboarding_skip
                    val onboardingSkip = ViewFinder.findChildView(R.id.onboarding_skip, view) as TextView?
                    if (onboardingSkip != null) {
                        missingId = R.id.onboarding_switch_container
                        val switchContainer = ViewFinder.findChildView(R.id.onboarding_switch_container, view)
                        if (switchContainer != null) {
                            val switchContainerBinding = OnboardingSwitchContainerBinding.bind(switchContainer)
                            missingId = R.id.onboarding_title
                            val onboardingTitle = ViewFinder.findChildView(R.id.onboarding_title, view) as TextView?
                            if (onboardingTitle != null) {
                                // The cast fails if the layout root is not a NestedScrollView.
                                val root = view as NestedScrollView
                                binding = FragmentOnboardingNotificationBinding(
                                    root,
                                    onboardingAnimation,
                                    buttonBinding,
                                    onboardingDescription,
                                    onboardingSkip,
                                    switchContainerBinding,
                                    onboardingTitle,
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the autoCleared delegate once for the setup below.
        val binding = binding

        // The divider stays hidden here; showSwitches passes showDivider = true when it sets up
        // the switches.
        binding.onboardingSwitchContainer.divider.gone()

        // Title and description only start animating once the Lottie animation starts.
        val animatorListener = TitleAnimationListener(binding, this)
        binding.onboardingAnimation.addAnimatorListener(animatorListener)

        binding.onboardingTitle.setText(onboardingPage().titleRes())
        binding.onboardingDescription.setText(onboardingPage().descriptionRes())
        binding.onboardingSkip.setOnClickListener {
            listener?.onOnboardingPermissionSkipped()
        }
        // Only ASK_PERMISSION launches the permission request; every other state ends onboarding.
        binding.onboardingButton.button.setOnClickListener {
            if (buttonState == ButtonState.ASK_PERMISSION) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                listener?.onOnboardingEnded()
            }
        }

        // Listeners are detached when the view is destroyed, so the dead views stop calling into
        // this fragment.
        doOnDestroyView {
            this.binding.onboardingButton.button.setOnClickListener(null)
            this.binding.onboardingSkip.setOnClickListener(null)
        }
    }

    /**
     * Only the start event matters; end, cancel and repeat are ignored.
     */
    private class TitleAnimationListener(
        private val binding: FragmentOnboardingNotificationBinding,
        private val fragment: OnboardingNotificationFragment,
    ) : Animator.AnimatorListener {

        override fun onAnimationEnd(animation: Animator) = Unit

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit

        /**
         * Runs on every start, so restarting the Lottie animation also restarts the text
         * animations.
         */
        override fun onAnimationStart(animation: Animator) {
            with(binding.onboardingTitle) {
                startAnimation(createAnimation(fragment, this, 1350L, 90L))
            }
            with(binding.onboardingDescription) {
                startAnimation(createAnimation(fragment, this, 1350L, 90L))
            }
        }
    }

    /**
     * emit suspends, so this is only called from a coroutine.
     */
    private suspend fun reload() {
        NotificationSwitchController.requestLayout.emit(true)
    }

    /**
     * Moves the button to SKIP, so its next tap ends onboarding; the skip link and description are
     * hidden and the button text becomes the continue label.
     */
    fun showSwitches() {
        buttonState = ButtonState.SKIP
        with(binding) {
            onboardingSkip.gone()
            onboardingDescription.gone()
            with(onboardingSwitchContainer.root) {
                startAnimation(createAnimation(this@OnboardingNotificationFragment, this, 1350L, 90L))
            }
            onboardingButton.button.text = getString(R.string.onboarding__continue_button)
            // Both switches show as checked when no value has been stored yet, because the stored
            // value defaults to true.
            NotificationSwitchController.setupBroadcastSwitch(
                binding = onboardingSwitchContainer,
                showDivider = true,
                isChecked = preferenceFactory.broadcastPreferences().store.getBoolean("rem.BROADCAST_STATUS", true),
            ) { broadcastStateChecked ->
                preferenceFactory.broadcastPreferences().store.putBoolean("rem.BROADCAST_STATUS", broadcastStateChecked)
                // Runs in the view's lifecycle scope, so a pending reload is cancelled when the
                // view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    reload()
                }
            }
            NotificationSwitchController.setupNotificationSwitch(
                binding = onboardingSwitchContainer,
                showDivider = true,
                isChecked = preferenceFactory.notificationPreferences().store.getBoolean("gcm.RECEIVING_ALLOWED", true),
            ) { checked ->
                preferenceFactory.notificationPreferences().apply {
                    // The notification value is saved through setReceiving, while the broadcast
                    // value above is written directly to its key.
                    setReceiving(checked)
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    reload()
                }
            }
        }
    }

    enum class ButtonState {
        ASK_PERMISSION,
        SHOW_SWITCHES,
        SKIP,
        IDLE,
    }
}
