/*
 * Shows the offline onboarding page. onCreateView inflates the layout and binds its required
 * children by hand. onViewCreated hands the texts and primary button to setUpPageViews and hooks a
 * listener on the Lottie animation. When that animation starts, the legend and description get
 * their show animations, and the listener is removed again on destroy.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.core.ui.extensions.registerDestroyCallback
import app.binding.ButtonPairBinding
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.FragmentOnboardingOfflineBinding
import androidx.viewbinding.ViewBindings

class OnboardingOfflineFragment : FragmentHost() {

    /**
     * Assigned only at the end of onCreateView, once every child is found; onViewCreated reads it,
     * so it relies on that order.
     */
    private var binding: FragmentOnboardingOfflineBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_onboarding_offline, container, false)
        // Each lookup runs only if the previous one succeeded, so missingId ends up holding the
        // first absent id. Every path that does not return sets it, so it is never 0 when the
        // throw is reached.
        var missingId = 0
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.onboarding_animation)
        if (animationView == null) {
            missingId = R.id.onboarding_animation
        } else {
            val includeButtons = ViewBindings.findChildViewById<View>(root, R.id.onboarding_buttons)
            if (includeButtons == null) {
                missingId = R.id.onboarding_buttons
            } else {
                val buttonBinding = ButtonPairBinding.bind(includeButtons)
                val descriptionLiveStream = ViewBindings.findChildViewById<TextView>(root, R.id.onboarding_description)
                if (descriptionLiveStream == null) {
                    missingId = R.id.onboarding_description
                } else {
                    val descriptionLegend = ViewBindings.findChildViewById<TextView>(root, R.id.onboarding_legend)
                    if (descriptionLegend == null) {
                        missingId = R.id.onboarding_legend
                    } else {
                        // The layout root must be a NestedScrollView; any other root type fails
                        // here with a ClassCastException.
                        val root = root as NestedScrollView
                        val binding = FragmentOnboardingOfflineBinding(
                            root,
                            animationView,
                            buttonBinding,
                            descriptionLiveStream,
                            descriptionLegend
                        )
                        this.binding = binding
                        return root
                    }
                }
            }
        }
        // For example, a layout lacking onboarding_legend throws with that id's full resource
        // name, in package:id/entry form.
        val resourceName = root.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied to a local so the destroy callback below uses this very binding instead of
        // reading the property again later.
        val binding = binding
        binding.animationView.addAnimatorListener(OfflineAnimationListener(binding, this))
        setUpPageViews(binding.descriptionLegend, binding.descriptionLiveStream, binding.includeButtons.primaryButton)
        // The listener holds this binding, so listeners are removed on destroy.
        registerDestroyCallback {
            binding.animationView.removeAllAnimatorListeners()
        }
    }

    /**
     * Only onAnimationStart does work; the other three callbacks are empty.
     */
    private class OfflineAnimationListener(
        private val binding: FragmentOnboardingOfflineBinding,
        private val fragment: OnboardingOfflineFragment
    ) : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            val legendText = binding.descriptionLegend
            // Both texts use a 1350 ms duration and a 90 ms delay, passed in the same order that
            // animateButtonVisibility uses for duration and delay.
            legendText.startAnimation(FragmentHost.createShowAnimation(fragment, legendText, 1350L, 90L))
            val upperText = binding.descriptionLiveStream
            upperText.startAnimation(FragmentHost.createShowAnimation(fragment, upperText, 1350L, 90L))
        }
    }
}
