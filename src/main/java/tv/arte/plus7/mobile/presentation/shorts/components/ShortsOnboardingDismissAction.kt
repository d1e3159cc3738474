/*
 * Dismisses the shorts onboarding by storing false under its preference key.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

internal class ShortsOnboardingDismissAction(
    private val viewModel: ShortsViewModel
) : () -> Unit {

    override fun invoke() {

        viewModel.preferenceFactory.artePreferences.putBoolean(
            "shorts.SHOW_SHORTS_ONBOARDING",
            false
        )
    }
}
