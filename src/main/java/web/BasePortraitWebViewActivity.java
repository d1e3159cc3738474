/*
 * Injects the portrait web view activity through the generated component once its context is
 * available, casting the component to the portrait injector instead of the general screen
 * injector.
 */
package web;

import app.screen.ScreenActivityPortraitInjector;
import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivity;
import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivityPortrait;

public abstract class BasePortraitWebViewActivity extends ArteWebViewActivity {
    public boolean portraitInjected = false;

    public BasePortraitWebViewActivity() {
        addOnContextAvailableListener(context -> injectActivity());
    }

    @Override
    public final void injectActivity() {
        // The flag limits injection to a single run, even if the context listener fires again.
        if (!this.portraitInjected) {
            this.portraitInjected = true;
            ((ScreenActivityPortraitInjector) generatedComponent()).inject((ArteWebViewActivityPortrait) this);
        }
    }
}
