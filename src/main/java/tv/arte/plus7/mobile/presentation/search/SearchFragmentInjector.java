/*
 * Injector interface the fragment's generated component is cast to for SearchFragment injection.
 */
package tv.arte.plus7.mobile.presentation.search;

public interface SearchFragmentInjector {
    void inject(SearchFragment searchFragment);
}
