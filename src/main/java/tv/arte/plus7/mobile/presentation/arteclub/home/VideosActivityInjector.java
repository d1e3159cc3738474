/*
 * Injection entry point ArteClubActivityBase casts its generated component to for activities.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home;

public interface VideosActivityInjector {
    void injectActivity(MyVideosActivity activity);
}
