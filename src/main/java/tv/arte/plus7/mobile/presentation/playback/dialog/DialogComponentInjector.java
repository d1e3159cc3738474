/*
 * Injection entry point that the dialog base class casts its component to, for
 * PlayerSettingsBottomDialog.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog;

public interface DialogComponentInjector
{
    void inject(PlayerSettingsBottomDialog dialog);
}
