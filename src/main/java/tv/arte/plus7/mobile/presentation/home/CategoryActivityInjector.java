/*
 * Injection entry point that HiltHomeActivityBase calls with itself cast to CategoryActivity.
 */
package tv.arte.plus7.mobile.presentation.home;

public interface CategoryActivityInjector {
    void injectCategory(tv.arte.plus7.mobile.presentation.home.CategoryActivity activity);
}
