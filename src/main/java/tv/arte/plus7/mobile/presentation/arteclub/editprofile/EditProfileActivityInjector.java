/*
 * Component contract that EditProfileHiltActivity.inject casts its component to.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile;

public interface EditProfileActivityInjector {
  void inject(EditProfileActivity activity);
}
