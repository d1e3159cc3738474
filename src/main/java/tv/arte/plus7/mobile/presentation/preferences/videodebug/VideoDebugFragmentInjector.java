/*
 * Member-injection entry point that injectOnce calls on the generated component.
 */
package tv.arte.plus7.mobile.presentation.preferences.videodebug;

public interface VideoDebugFragmentInjector {
    void injectFragment(VideoDebugFragment videoDebugFragment);
}
