/*
 * Injector interface SearchActivityBase casts its generated component to for portrait injection.
 */
package tv.arte.plus7.mobile.presentation.search;

public interface SearchActivityPortraitInjector {
    void inject(SearchActivityPortrait activityPortrait);
}
