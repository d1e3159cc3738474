/*
 * Injector interface ShortsActivityPortraitBase casts its generated component to.
 */
package tv.arte.plus7.mobile.presentation.shorts;

public interface ShortsActivityPortraitInjector {
    void inject(ShortsActivityPortrait activityPortrait);
}
