/*
 * Registers a context listener that calls this final inject, which casts the component to
 * ChangePasswordPortraitInjector and runs injectPortrait at most once, guarded by this class's own
 * injected flag.
 */
package tv.arte.plus7.mobile.presentation.arteclub.changepassword;

public abstract class ChangePasswordPortraitActivity extends ChangePasswordActivity {
  public boolean injected = false;

  public ChangePasswordPortraitActivity() {
    super.addOnContextAvailableListener(new ChangePasswordPortraitContextListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((ChangePasswordPortraitInjector)this.generatedComponent()).injectPortrait((ChangePasswordActivityPortrait) this);
    }
  }
}
