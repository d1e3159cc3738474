/*
 * Component contract that ChangePasswordHiltActivity.inject casts its component to.
 */
package tv.arte.plus7.mobile.presentation.arteclub.changepassword;

public interface ChangePasswordActivityInjector {
  void inject(ChangePasswordActivity activity);
}
