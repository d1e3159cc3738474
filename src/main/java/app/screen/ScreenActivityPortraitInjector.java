package app.screen;

import tv.arte.plus7.mobile.presentation.webview.ArteWebViewActivityPortrait;

/**
 * Injects the portrait web view activity. The activity-level component implements it.
 */
public interface ScreenActivityPortraitInjector {

    void inject(ArteWebViewActivityPortrait activity);
}
