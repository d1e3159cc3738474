/*
 * Runs one of three primary click actions picked by kind, casting target to match. Kind 0 passes
 * the fragment's scan result to its view model, kind 1 runs the panel's primary action, and any
 * other value completes the onboarding page.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify

import android.view.View
import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingNotificationFragment
import widget.ActionPanel

/**
 * Click listener shared by several screens; [kind] selects the action that is run on [target].
 */
class VerifyDetailsClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as VerifyYourDetailsFragment
                fragment.viewModel.handlePrimaryClick(fragment.args.value.documentScanResultViewData)
            }
            1 -> ActionPanel.performPrimaryAction(target as ActionPanel)
            else -> (target as OnboardingNotificationFragment).listener?.onPageCompleted()
        }
    }
}
