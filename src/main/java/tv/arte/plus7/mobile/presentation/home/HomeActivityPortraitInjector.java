/*
 * Injector that HiltHomeActivityPortraitMobileBase uses, passing itself cast to
 * HomeActivityPortraitMobile.
 */
package tv.arte.plus7.mobile.presentation.home;

public interface HomeActivityPortraitInjector {
    void injectHomeActivityPortraitMobile(HomeActivityPortraitMobile activity);
}
