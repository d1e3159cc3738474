/*
 * Reads the onboarding page value stored in a fragment argument bundle.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages;

import android.os.Bundle;

import java.io.Serializable;

import tv.arte.plus7.presentation.onboarding.OnboardingPage;

public final class OnboardingPageArgs {
    public static Serializable getOnboardingPage(Bundle bundle) {
        // Returns null when the key is absent; a null bundle throws.
        return bundle.getSerializable("ONBOARDING_PAGE", OnboardingPage.class);
    }
}
