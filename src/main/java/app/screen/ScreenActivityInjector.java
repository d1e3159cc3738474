package app.screen;

import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivity;

/**
 * Injects the web view activity. The activity-level component implements it.
 */
public interface ScreenActivityInjector {

    void inject(ArteWebViewActivity activity);
}
