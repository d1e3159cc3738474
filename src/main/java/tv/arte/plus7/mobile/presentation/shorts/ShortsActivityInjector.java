/*
 * Injector interface ShortsArteActivityBase casts its generated component to for ShortsActivity.
 */
package tv.arte.plus7.mobile.presentation.shorts;

public interface ShortsActivityInjector {
    void inject(ShortsActivity shortsActivity);
}
