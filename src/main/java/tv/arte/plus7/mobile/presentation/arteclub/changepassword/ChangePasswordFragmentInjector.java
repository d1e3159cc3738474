/*
 * Component contract that ChangePasswordHiltFragment casts its component to on first attach.
 */
package tv.arte.plus7.mobile.presentation.arteclub.changepassword;

public interface ChangePasswordFragmentInjector {
  void inject(ChangePasswordFragment fragment);
}
