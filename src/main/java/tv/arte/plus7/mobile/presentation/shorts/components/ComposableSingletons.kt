/*
 * Keeps composable lambdas as properties of one object, so each is created once and reused
 * wherever it is passed. Two carry animation scope receivers so they fit directly as
 * AnimatedVisibility and AnimatedContent content.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import tv.arte.plus7.R

object ComposableSingletons {
    // Swipe hint shown inside the onboarding overlay's AnimatedVisibility.
    val onboardingSwipeHintContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        ShortsOnboardingBody(text = stringResource(R.string.shorts_onboarding_swipe_hint))
    }

    // Onboarding title, chosen by the AnimatedContent target state.
    val onboardingTitleContent: @Composable AnimatedContentScope.(Boolean) -> Unit = { targetState ->
        if (targetState) {
            // AnimatedContent passes its target state here: true shows the title string, false
            // shows the subtitle, and a change of state animates between them.
            ShortsOnboardingTitle(text = stringResource(R.string.shorts_onboarding_title))
        } else {
            ShortsOnboardingTitle(text = stringResource(R.string.shorts_onboarding_subtitle))
        }
    }

    private val onboardingOverlayPreview: @Composable () -> Unit = {
        ShortsOnboardingOverlay(Modifier.fillMaxSize(), "", {}, {})
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services announce
     * nothing for it.
     */
    val playIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_play),
            contentDescription = null
        )
    }
}
