/*
 * Shows the privacy onboarding page with its three answer buttons. onCreateView binds the required
 * children by hand, and onViewCreated wires the buttons, texts and listeners.
 * setOnboardingVisibility passes the onboarding flag to the background, gradient and page button,
 * and its opposite to the answer buttons. animateButtonVisibility shows a button with an animation
 * and hides it at once. A one-shot layout listener leaves the onboarding state right away when the
 * validate button already fits on screen.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import kotlin.LazyThreadSafetyMode
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.registerDestroyCallback
import tv.arte.plus7.core.ui.extensions.setInvisible
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.OnboardingButtonBinding
import tv.arte.plus7.mobile.databinding.FragmentOnboardingPrivacyBinding

class OnboardingPrivacyFragment : FragmentHost() {

    /**
     * Set only at the end of onCreateView. onViewCreated, setOnboardingVisibility and the layout
     * listener all read it, so none of them may run before onCreateView has returned.
     */
    var binding: FragmentOnboardingPrivacyBinding by autoCleared()

    /**
     * 100 dp in pixels, rounded to nearest. Lazy without synchronization, so it must only be read
     * from one thread.
     */
    val deferredState by lazy(LazyThreadSafetyMode.NONE) {
        (100 * resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_onboarding_privacy, container, false)
        // Children are looked up in a fixed order, each only if all earlier ones were found.
        // missingId holds the first absent id, and every failing path sets it, so the throw below
        // never sees 0.
        var missingId = 0
        val includeAddFavourite = ViewBindings.findChildViewById<View>(root, R.id.onboarding_add_favourite)
        if (includeAddFavourite == null) {
            missingId = R.id.onboarding_add_favourite
        } else {
            val buttonBinding = OnboardingButtonBinding.bind(includeAddFavourite)
            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.onboarding_animation)
            if (animationView == null) {
                missingId = R.id.onboarding_animation
            } else {
                val background = ViewBindings.findChildViewById<View>(root, R.id.onboarding_background)
                if (background == null) {
                    missingId = R.id.onboarding_background
                } else {
                    val bottomGradient = ViewBindings.findChildViewById<ImageView>(root, R.id.onboarding_bottom_gradient)
                    if (bottomGradient == null) {
                        missingId = R.id.onboarding_bottom_gradient
                    } else {
                        val includePrivacy = ViewBindings.findChildViewById<View>(root, R.id.onboarding_buttons)
                        if (includePrivacy == null) {
                            missingId = R.id.onboarding_buttons
                        } else {
                            val buttonBinding2 = OnboardingButtonBinding.bind(includePrivacy)
                            // The root is cast to ConstraintLayout before the remaining lookups; a
                            // different root type fails here with a ClassCastException, not with
                            // the missing-view error.
                            val root = root as ConstraintLayout
                            val includeTerms = ViewBindings.findChildViewById<View>(root, R.id.onboarding_terms)
                            if (includeTerms == null) {
                                missingId = R.id.onboarding_terms
                            } else {
                                val buttonBinding3 = OnboardingButtonBinding.bind(includeTerms)
                                val onboardingDescription =
                                    ViewBindings.findChildViewById<TextView>(root, R.id.onboarding_description)
                                if (onboardingDescription == null) {
                                    missingId = R.id.onboarding_description
                                } else {
                                    val includeValidate =
                                        ViewBindings.findChildViewById<View>(root, R.id.onboarding_privacy_container)
                                    if (includeValidate == null) {
                                        missingId = R.id.onboarding_privacy_container
                                    } else {
                                        val buttonBinding4 = OnboardingButtonBinding.bind(includeValidate)
                                        val scrollView =
                                            ViewBindings.findChildViewById<NestedScrollView>(root, R.id.onboarding_scroll)
                                        if (scrollView == null) {
                                            missingId = R.id.onboarding_scroll
                                        } else {
                                            val onboardingTitle =
                                                ViewBindings.findChildViewById<TextView>(root, R.id.onboarding_legend)
                                            if (onboardingTitle == null) {
                                                missingId = R.id.onboarding_legend
                                            } else {
                                                // The ConstraintLayout root is passed in two
                                                // positions of the constructor.
                                                val binding = FragmentOnboardingPrivacyBinding(
                                                    root,
                                                    buttonBinding,
                                                    animationView,
                                                    background,
                                                    bottomGradient,
                                                    buttonBinding2,
                                                    root,
                                                    buttonBinding3,
                                                    onboardingDescription,
                                                    buttonBinding4,
                                                    scrollView,
                                                    onboardingTitle
                                                )
                                                this.binding = binding
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Uses the uncast root, for example naming onboarding_terms when that include is absent
        // from the layout.
        val resourceName = root.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added each time the view is created; it removes itself on its first layout pass, so it
        // runs once per view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(BottomScrollListener(view, this))
        // The three answers of the page: refuse tracking, open the privacy settings (which also
        // completes onboarding), or accept tracking; the consent answers complete onboarding too.
        binding.apply {
            val addFavouriteButton = includeAddFavourite.onboardingButton
            // pageListener is read at click time, so while it is null the click does nothing.
            addFavouriteButton.setOnClickListener { pageListener?.onTrackingConsentChanged(false) }
            addFavouriteButton.setText(R.string.onboarding_add_favourite)
            val termsButton = includeTerms.onboardingButton
            termsButton.setText(R.string.onboarding_terms)
            termsButton.setOnClickListener { pageListener?.completeOnboarding() }
            val validateButton = includeValidate.onboardingButton
            validateButton.setText(R.string.onboarding_validate)
            // actionListener carries the consent-true answer, while the validate click itself is
            // handled by OnboardingClickListener, which gets this fragment.
            actionListener = ActionListener { pageListener?.onTrackingConsentChanged(true) }
            validateButton.setOnClickListener(OnboardingClickListener(this@OnboardingPrivacyFragment))
            scrollView.setOnScrollChangeListener(OnboardingScrollListener(this, this@OnboardingPrivacyFragment))
            animationView.addAnimatorListener(ContentAnimationListener(this, this@OnboardingPrivacyFragment))
            // page is optional: when it is null, the title and description keep whatever text the
            // layout gives them.
            page?.let {
                onboardingTitle.setText(it.titleId)
                onboardingDescription.setText(it.descriptionId)
            }
            // The page button takes its text from page when present. Its click target, the
            // validate button's bottom, is read at click time after layout, not while
            // onViewCreated runs, when it may still be 0.
            val privacyButton = includePrivacy.onboardingButton
            page?.let { privacyButton.setText(it.buttonTextId) }
            // The page button scrolls down to the answers.
            privacyButton.setOnClickListener { scrollView.smoothScrollTo(0, includeValidate.onboardingButton.bottom) }
        }
        // The listener holds the binding, so animator listeners are removed on destroy.
        val binding = binding
        // Captures the local binding, so the callback does not read the property again at destroy
        // time.
        registerDestroyCallback {
            binding.animationView.removeAllAnimatorListeners()
        }
    }

    /**
     * Passes isOnboarding to setVisibleOrGone for the background and gradient and to setInvisible
     * for the page button, and its opposite to each answer button. asAnimated becomes asFirstShow,
     * which picks the delayed timing.
     */
    fun setOnboardingVisibility(isOnboarding: Boolean, asAnimated: Boolean) {
        val binding = binding
        binding.onboardingBottomGradient.setVisibleOrGone(isOnboarding)
        binding.onboardingBackground.setVisibleOrGone(isOnboarding)
        binding.includePrivacy.onboardingButton.setInvisible(isOnboarding)
        animateButtonVisibility(binding.includeAddFavourite.onboardingButton, !isOnboarding, asAnimated)
        animateButtonVisibility(binding.includeTerms.onboardingButton, !isOnboarding, asAnimated)
        animateButtonVisibility(binding.includeValidate.onboardingButton, !isOnboarding, asAnimated)
    }

    /**
     * Acts only while no animation is running on the button. Showing needs the button to be
     * INVISIBLE (4), so a GONE button is never shown here. Hiding needs VISIBLE (0) and happens at
     * once, without animation. A request made during a running animation is dropped.
     */
    fun animateButtonVisibility(targetView: Button, visible: Boolean, asFirstShow: Boolean) {
        if (visible && targetView.getVisibility() == 4) {
            val animation = targetView.getAnimation()
            if (animation == null || animation.hasEnded()) {
                // A first show waits 450 ms and runs 900 ms, matching the title and description; a
                // later show starts at once and runs 600 ms.
                var duration = 900L
                var delay = 450L
                if (!asFirstShow) {
                    duration = 600L
                    delay = 0L
                }
                targetView.startAnimation(FragmentHost.createShowAnimation(this, targetView, duration, delay))
                return
            }
            return
        }
        if (!visible && targetView.getVisibility() == 0) {
            val animation2 = targetView.getAnimation()
            // A hide requested while a show animation is still running leaves the button visible.
            if (animation2 == null || animation2.hasEnded()) {
                targetView.setVisibility(4)
            }
        }
    }

    /**
     * Decides once, after the first layout, whether the validate button's bottom edge already lies
     * within the container's visible height.
     */
    private class BottomScrollListener(
        private val view: View,
        private val fragment: OnboardingPrivacyFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            val height = fragment.binding.onboardingContainer.getMeasuredHeight()
            // Example: container height 1800 px and validate bottom 2100 px. With scrollY 0,
            // neither test holds and the onboarding state stays. With scrollY 300, 300 + 1800
            // reaches 2100 and the answers are shown with the first-show timing.
            if (height >= fragment.binding.includeValidate.onboardingButton.getBottom() ||
                fragment.binding.scrollView.getScrollY() + height >= fragment.binding.includeValidate.onboardingButton.getBottom()
            ) {
                fragment.setOnboardingVisibility(false, true)
            }
        }
    }

    /**
     * Starts the title and description show animations when the Lottie animation starts; the other
     * three callbacks are empty.
     */
    private class ContentAnimationListener(
        private val binding: FragmentOnboardingPrivacyBinding,
        private val fragment: OnboardingPrivacyFragment
    ) : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            val titleText = binding.onboardingTitle
            // Uses a 900 ms duration and a 450 ms delay, the same as the first-show timing of the
            // answer buttons.
            titleText.startAnimation(FragmentHost.createShowAnimation(fragment, titleText, 900L, 450L))
            val descriptionText = binding.onboardingDescription
            descriptionText.startAnimation(FragmentHost.createShowAnimation(fragment, descriptionText, 900L, 450L))
        }
    }
}
