package tv.arte.plus7.mobile.presentation.onboarding.pages

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.arte.plus7.core.ui.extensions.registerDestroyCallback
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.mobile.databinding.FragmentOnboardingWelcomeBinding

class OnboardingWelcomeFragment : FragmentHost() {

    private var binding: FragmentOnboardingWelcomeBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment manager attaches the returned view itself, so the last argument stays false
        // to avoid adding it to the container twice.
        binding = FragmentOnboardingWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val animationListener = OnboardingAnimationListener(binding)
        binding.animation.addAnimatorListener(animationListener)
        setUpPageViews(binding.subtitle, binding.title, binding.button)
        // The listener holds this binding, so listeners are removed on destroy to keep the
        // animation view from calling into a stale binding.
        // Taken now: the binding is cleared when the view is destroyed, before this callback runs.
        val binding = binding
        registerDestroyCallback {
            binding.animation.removeAllAnimatorListeners()
        }
    }

    // Starts the motion transition as soon as the Lottie animation begins.
    class OnboardingAnimationListener(
        private val binding: FragmentOnboardingWelcomeBinding,
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            binding.motionLayout.transitionToEnd()
        }

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

    }

}
