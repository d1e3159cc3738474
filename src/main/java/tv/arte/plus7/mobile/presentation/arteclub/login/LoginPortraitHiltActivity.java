/*
 * Injects the activity as LoginActivityPortrait through LoginPortraitInjector once its context is
 * available.
 */
package tv.arte.plus7.mobile.presentation.arteclub.login;

public abstract class LoginPortraitHiltActivity extends LoginActivity {
    public boolean injected6 = false;

    public LoginPortraitHiltActivity() {
        addOnContextAvailableListener(new LoginPortraitContextListener(this));
    }

    @Override
    public final void inject() {
        // Any context-available listener calling inject() on this object lands here by dynamic
        // dispatch; injected6 keeps it to one run.
        if (!this.injected6) {
            this.injected6 = true;
            LoginPortraitInjector injector = (LoginPortraitInjector) generatedComponent();
            LoginActivityPortrait loginActivityPortrait = (LoginActivityPortrait) this;
            injector.inject(loginActivityPortrait);
        }
    }
}
