/*
 * PrivacyActivityInjector casts the activity's component to this to inject a PrivacyActivity.
 */
package tv.arte.plus7.mobile.presentation.preferences;

public interface PrivacyActivityInjection {
    void injectPrivacy(PrivacyActivity activity);
}
