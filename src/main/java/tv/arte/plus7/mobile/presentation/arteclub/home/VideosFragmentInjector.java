/*
 * Injection entry point ArteClubFragmentBase casts its generated component to on attach.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home;

public interface VideosFragmentInjector {
    void injectFragment(MyVideosFragment fragment);
}
