package tv.arte.plus7.mobile.presentation.onboarding.pages

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.fragment.app.Fragment
import tv.arte.plus7.core.ui.onboarding.OnboardingPage

/**
 * Base of the onboarding pages: the page a fragment shows, its texts and button, and the fade-in
 * the pages use to reveal their views.
 */
abstract class FragmentHost : OnboardingPageFragment() {

    /** A page's main action; the privacy page forwards its validate button here. */
    fun interface ActionListener {
        fun onAction()
    }

    @JvmField
    var actionListener: ActionListener? = null

    /** The page this fragment shows, as [OnboardingPageFragment.newInstance] put it in the arguments. */
    val page: OnboardingPage?
        get() = arguments?.let { OnboardingPageArgs.getOnboardingPage(it) as OnboardingPage? }

    /**
     * Shows the page's title, description and button label; the button moves the sheet on to the
     * next page.
     */
    fun setUpPageViews(description: TextView, title: TextView, button: TextView) {
        val page = page ?: return
        title.setText(page.titleId)
        description.setText(page.descriptionId)
        button.setText(page.buttonTextId)
        button.setOnClickListener { pageListener?.goToNextPage() }
    }

    companion object {
        /**
         * A fade-in of [view] lasting [duration] ms after [delay] ms; the view becomes visible when
         * the fade starts. Nothing happens once [fragment] has lost its view.
         */
        @JvmStatic
        fun createShowAnimation(fragment: Fragment, view: View, duration: Long, delay: Long): Animation =
            AlphaAnimation(0f, 1f).apply {
                this.duration = duration
                startOffset = delay
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        if (fragment.view != null) view.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation) {}

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
    }
}
