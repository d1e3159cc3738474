/*
 * Injection entry point that ArteClubVideosActivityBase casts its generated component to.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home;

public interface PortraitActivityInjector {
    void injectPortraitActivity(MyVideosActivityPortrait activity);
}
