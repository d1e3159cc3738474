/*
 * Injector that HiltHomeFragmentBase calls on first attach, passing itself cast to HomeFragment.
 */
package tv.arte.plus7.mobile.presentation.home;

public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment fragment);
}
