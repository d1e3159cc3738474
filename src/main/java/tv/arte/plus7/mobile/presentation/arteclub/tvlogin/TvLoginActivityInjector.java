/*
 * Member-injection entry point for TvLoginActivity; TvLoginBaseActivity.inject casts its generated
 * component to this type.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin;

public interface TvLoginActivityInjector {
    void inject(TvLoginActivity activity);
}
