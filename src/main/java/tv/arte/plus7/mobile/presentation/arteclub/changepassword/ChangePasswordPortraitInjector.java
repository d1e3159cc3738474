/*
 * Component contract that ChangePasswordPortraitActivity.inject casts to before calling
 * injectPortrait.
 */
package tv.arte.plus7.mobile.presentation.arteclub.changepassword;

public interface ChangePasswordPortraitInjector {
  void injectPortrait(ChangePasswordActivityPortrait activity);
}
