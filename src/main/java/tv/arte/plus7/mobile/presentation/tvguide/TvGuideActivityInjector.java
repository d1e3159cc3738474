/*
 * Injection entry point for a TvGuideActivity; HiltTvGuideActivity casts its generated component
 * to this type.
 */
package tv.arte.plus7.mobile.presentation.tvguide;

public interface TvGuideActivityInjector {
    void inject(TvGuideActivity tvGuideActivity);

}
