/*
 * Injector interface the fragment's generated component is cast to in injectOnce.
 */
package tv.arte.plus7.mobile.presentation.shorts;

public interface ShortsFragmentInjector {

    void inject(ShortsFragment shortsFragment);
}
