/*
 * Injector that HiltHomeActivityMobileBase uses, passing itself cast to HomeActivityMobile.
 */
package tv.arte.plus7.mobile.presentation.home;

public interface HomeActivityMobileInjector {
    void injectHomeActivityMobile(HomeActivityMobile activity);
}
