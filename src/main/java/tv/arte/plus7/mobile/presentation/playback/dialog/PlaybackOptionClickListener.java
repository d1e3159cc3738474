/*
 * Click handler for one entry of the more-options dialog. It notifies listeners about the chosen
 * PlayerOption and then dismisses the dialog.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog;

import android.view.View;

import tv.arte.plus7.mobile.presentation.playback.PlayerOption;

public final class PlaybackOptionClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        // Only a zoom option also fires the dismissed callback, and it fires before the option
        // listener, so dismissal observers hear first.
        if (option instanceof PlayerOption.ZoomInOrOut)
        {
            if (dialog.getDismissedListener() != null)
            {
                dialog.getDismissedListener().onDismissed();
            }
        }

        if (dialog.listener != null)
        {
            dialog.listener.onOptionSelected(option);
        }
        // Dismissal happens whether or not either listener is set.
        dialog.dismiss();
    }

    public final PlayerOption option;
    public final MoreOptionsDialog dialog;

    public PlaybackOptionClickListener(PlayerOption option, MoreOptionsDialog dialog)
    {
        this.option = option;
        this.dialog = dialog;
    }
}
