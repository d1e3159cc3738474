/*
 * Injector interface that SearchArteActivityBase casts its generated component to.
 */
package tv.arte.plus7.mobile.presentation.search;

public interface SearchActivityComponent {
    void inject(SearchActivity searchActivity);
}
