/*
 * Invoked with the notification permission result: stores it as gcm.RECEIVING_ALLOWED in privacy
 * preferences, then reloads the page on the fragment's view lifecycle scope, which needs the
 * fragment's view to exist.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class NotificationPermissionListener(
    private val fragment: OnboardingNotificationFragment
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        val preferenceFactory = fragment.preferenceFactory
        preferenceFactory.privacyPreferences.store.putBoolean("gcm.RECEIVING_ALLOWED", granted)
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.onboardingNotificationReload()
        }
    }
}
