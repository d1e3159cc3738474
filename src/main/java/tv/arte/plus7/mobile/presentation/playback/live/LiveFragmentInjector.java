/*
 * Injection entry point taking a LiveFragment, used by the details fragment base on attach.
 */
package tv.arte.plus7.mobile.presentation.playback.live;

public interface LiveFragmentInjector
{
    void injectLiveFragment(LiveFragment fragment);
}
