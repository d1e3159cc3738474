/*
 * Injection entry point taking a LivePlayerFragment, used by the player fragment base on attach.
 */
package tv.arte.plus7.mobile.presentation.playback.live;

public interface LivePlayerFragmentInjector
{
    void injectLivePlayerFragment(LivePlayerFragment fragment);
}
