/*
 * Shows the notification step of onboarding: a title and description that fade in when a Lottie
 * animation starts, a main button, a skip link and, once revealed, switches for broadcast
 * reminders and notifications. Taps on the main button move buttonState through asking for
 * POST_NOTIFICATIONS, revealing the switches and finishing onboarding. The permission result feeds
 * back into that same path. Outcomes are reported to pageListener, and switch values are read from
 * and written to preferences from preferenceFactory. Each broadcast switch change emits a reload
 * event on SwitchBinder.events.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages

import android.Manifest
import android.animation.Animator
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.settings.SwitchBinder
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.isNotificationPermissionGranted
import tv.arte.plus7.core.ui.extensions.registerDestroyCallback
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentOnboardingNotificationBinding
import tv.arte.plus7.mobile.databinding.OnboardingButtonBinding
import tv.arte.plus7.mobile.databinding.OnboardingSwitchContainerBinding

class OnboardingNotificationFragment : HiltOnboardingPageFragment() {

    /**
     * Must be set before showSwitches runs, since both switches read their initial values from it.
     */
    lateinit var preferenceFactory: PreferenceFactory

    /**
     * Assigned in onCreateView; every view access in this class goes through it.
     */
    private var binding: FragmentOnboardingNotificationBinding by autoCleared()

    /**
     * Read and replaced by the main button's click handler, and set to SKIP by showSwitches and to
     * IDLE on a denied permission.
     */
    var buttonState = ButtonState.IDLE

    /**
     * Registered as a property initializer, since registerForActivityResult must be called before
     * the fragment is started. A denial resets the button to IDLE and reports the refusal.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                pageListener?.onNotificationPermissionResult(isGranted)
                showSwitches()
            } else {
                buttonState = ButtonState.IDLE
                pageListener?.onNotificationPermissionResult(false)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_onboarding_notification, container, false)
        // Binds the child views by hand; the first id that cannot be found is reported
        var missingId = R.id.onboarding_animation
        val onboardingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.onboarding_animation)
        if (onboardingAnimation != null) {
            missingId = R.id.onboarding_button
            val onboardingButton = ViewBindings.findChildViewById<View>(view, R.id.onboarding_button)
            if (onboardingButton != null) {
                // Included layouts are wrapped in their own binding classes so their inner views,
                // such as the button and the divider, are reachable.
                val buttonBinding = OnboardingButtonBinding.bind(onboardingButton)
                missingId = R.id.onboarding_description
                val onboardingDescription = ViewBindings.findChildViewById<TextView>(view, R.id.onboarding_description)
                if (onboardingDescription != null) {
                    missingId = R.id.onboarding_skip
                    val onboardingSkip = ViewBindings.findChildViewById<TextView>(view, R.id.onboarding_skip)
                    if (onboardingSkip != null) {
                        missingId = R.id.onboarding_switch_container
                        val switchContainer = ViewBindings.findChildViewById<View>(view, R.id.onboarding_switch_container)
                        if (switchContainer != null) {
                            val switchContainerBinding = OnboardingSwitchContainerBinding.bind(switchContainer)
                            missingId = R.id.onboarding_title
                            val onboardingTitle = ViewBindings.findChildViewById<TextView>(view, R.id.onboarding_title)
                            if (onboardingTitle != null) {
                                // The layout's root must be a NestedScrollView, otherwise this
                                // cast throws.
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
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name form of that id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Local copy, captured by the listeners and the destroy callback below.
        val binding = binding

        // The divider stays hidden until showSwitches makes it visible.
        binding.onboardingSwitchContainer.divider.gone()

        val animatorListener = TitleAnimationListener(binding, this)
        binding.onboardingAnimation.addAnimatorListener(animatorListener)

        // Without a page the title and description keep whatever text the layout gives them.
        page?.let {
            binding.onboardingTitle.setText(it.titleId)
            binding.onboardingDescription.setText(it.descriptionId)
        }
        binding.onboardingSkip.setOnClickListener {
            pageListener?.completeOnboarding()
        }
        // A missing permission is asked for first. With the permission, the first tap from IDLE
        // shows the switches and the next one ends onboarding.
        binding.onboardingButton.button.setOnClickListener {
            // Example with the permission granted and state IDLE: a tap yields SHOW_SWITCHES, and
            // showSwitches sets SKIP. The next tap hits the else branch, resets to IDLE and
            // completes onboarding. Without the permission, every tap yields ASK_PERMISSION first.
            buttonState = when {
                !requireContext().isNotificationPermissionGranted() -> ButtonState.ASK_PERMISSION
                buttonState == ButtonState.IDLE -> ButtonState.SHOW_SWITCHES
                else -> ButtonState.SKIP
            }
            when (buttonState) {
                // The runtime notification permission only exists from API 33 on.
                ButtonState.ASK_PERMISSION -> if (Build.VERSION.SDK_INT >= 33) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                ButtonState.SHOW_SWITCHES -> showSwitches()
                ButtonState.SKIP -> {
                    // Reset to IDLE before completing, so a later tap starts the cycle from the
                    // beginning.
                    buttonState = ButtonState.IDLE
                    pageListener?.completeOnboarding()
                }
                // Needed to keep the when exhaustive; the assignment above never produces IDLE.
                ButtonState.IDLE -> Unit
            }
        }

        // Removes the click listeners, which capture the binding and this fragment, once the
        // destroy callback fires.
        registerDestroyCallback {
            binding.onboardingButton.button.setOnClickListener(null)
            binding.onboardingSkip.setOnClickListener(null)
        }
    }

    /**
     * Only the start event matters; it launches the same show animation, with the same two values,
     * on both the title and the description.
     */
    private class TitleAnimationListener(
        private val binding: FragmentOnboardingNotificationBinding,
        private val fragment: OnboardingNotificationFragment,
    ) : Animator.AnimatorListener {

        override fun onAnimationEnd(animation: Animator) = Unit

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit

        override fun onAnimationStart(animation: Animator) {
            with(binding.onboardingTitle) {
                startAnimation(FragmentHost.createShowAnimation(fragment, this, 1350L, 90L))
            }
            with(binding.onboardingDescription) {
                startAnimation(FragmentHost.createShowAnimation(fragment, this, 1350L, 90L))
            }
        }
    }

    /**
     * Suspends while emitting, which is why the broadcast switch callback launches it in a
     * coroutine.
     */
    suspend fun onboardingNotificationReload() {
        SwitchBinder.events.emit(true)
    }

    /**
     * Sets SKIP first so the next main-button tap ends onboarding, then swaps the skip link and
     * description for the animated switch container and relabels the button.
     */
    fun showSwitches() {
        buttonState = ButtonState.SKIP
        with(binding) {
            onboardingSkip.gone()
            onboardingDescription.gone()
            with(onboardingSwitchContainer.root) {
                startAnimation(createShowAnimation(this@OnboardingNotificationFragment, this, 1350L, 90L))
            }
            onboardingButton.button.text = getString(R.string.onboarding__continue_button)
            onboardingSwitchContainer.divider.setVisibleOrGone(true)
            // The broadcast toggle starts from rem.BROADCAST_STATUS, defaulting to true, and every
            // change is written back under the same key.
            SwitchBinder.bindSwitch(
                onboardingSwitchContainer.broadcastToggle,
                true,
                preferenceFactory.remindersPreferences.preferences.getBoolean("rem.BROADCAST_STATUS", true),
            ) { broadcastStateChecked: Boolean ->
                preferenceFactory.remindersPreferences.preferences.putBoolean("rem.BROADCAST_STATUS", broadcastStateChecked)
                // Launched in the view lifecycle scope, so a pending emit is cancelled together
                // with the view.
                viewLifecycleOwner.lifecycleScope.launch {
                    onboardingNotificationReload()
                }
            }
            // The notification value goes to the privacy preferences' receiving key.
            SwitchBinder.bindSwitch(
                onboardingSwitchContainer.notificationToggle,
                true,
                preferenceFactory.privacyPreferences.preferences.getBoolean("gcm.RECEIVING_ALLOWED", true),
                NotificationPermissionListener(this@OnboardingNotificationFragment),
            )
        }
    }

    /**
     * The main button's phases; showSwitches and the permission callback also set them, not only
     * the click handler.
     */
    enum class ButtonState {
        ASK_PERMISSION,
        SHOW_SWITCHES,
        SKIP,
        IDLE,
    }
}
