/*
 * Forwards a click to the privacy page's action listener, doing nothing when no listener is set.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages;

import android.view.View;


public final class OnboardingClickListener implements View.OnClickListener {
    public final OnboardingPrivacyFragment page;

    public OnboardingClickListener(OnboardingPrivacyFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        FragmentHost.ActionListener listener = this.page.actionListener;
        // The listener is read once into a local so the null check and the call use the same
        // reference.
        if (listener != null) {
            listener.onAction();
        }

    }
}
