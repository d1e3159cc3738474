/*
 * Injection entry point taking a DebugActivity, called once its context is available.
 */
package tv.arte.plus7.mobile.presentation.preferences;

public interface DebugActivityInjector
{
    void inject(DebugActivity activity);
}
