/*
 * Registers an EditProfileMediumWidgetContextListener with selector 0, which calls this final
 * inject; it casts the component to EditProfilePortraitInjector and runs injectPortrait at most
 * once.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile;

public abstract class EditProfilePortraitActivity extends EditProfileActivity {
  public boolean injected = false;

  public EditProfilePortraitActivity() {
    super.addOnContextAvailableListener(new EditProfileMediumWidgetContextListener(this, 0));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((EditProfilePortraitInjector)this.generatedComponent()).injectPortrait((EditProfileActivityPortrait) this);
    }
  }
}
