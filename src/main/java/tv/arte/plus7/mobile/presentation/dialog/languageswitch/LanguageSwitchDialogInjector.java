/*
 * Declares the call that a component uses to inject a LanguageSwitchDialog.
 */
package tv.arte.plus7.mobile.presentation.dialog.languageswitch;

public interface LanguageSwitchDialogInjector {

    void injectDialog(LanguageSwitchDialog languageSwitchDialog);
}
