/*
 * Static helpers that read typed extras by fixed keys: the onboarding page from an Intent and the
 * shorts player source from a saved-instance Bundle.
 */
package tv.arte.plus7.mobile.presentation.base;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import tv.arte.plus7.core.ui.onboarding.OnboardingPage;
import tv.arte.plus7.mobile.presentation.shorts.ShortsSource;

public final class IntentExtras {

    public static Serializable getOnboardingPageExtra(Intent intent) {
        return intent.getSerializableExtra("EXTRA_DEEPLINK_ONBOARDING_PAGE", OnboardingPage.class);
    }

    public static Object getShortsPlayerContext(Bundle savedInstanceState) {
        // Callers receive Object and must cast it to ShortsSource themselves.
        return savedInstanceState.getParcelable("SHORTS_PLAYER_CONTEXT", ShortsSource.class);
    }
}
