/*
 * Click handler bound to one subtitle TrackInfo: it reports that track to the dialog's parent
 * listener, if one is set, and then closes the dialog.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog;

import android.view.View;

import app.playback.model.TrackInfo;

public final class OptionClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        if (dialog.parentListener != null)
        {
            dialog.parentListener.onSubtitleSelected(option);
        }
        // Dismissal runs even with no listener, so a tap always closes the dialog.
        dialog.dismiss();
    }

    public final MultiAudioSubtitleDialog dialog;
    public final TrackInfo option;

    public OptionClickListener(MultiAudioSubtitleDialog dialog, TrackInfo option)
    {
        this.dialog = dialog;
        this.option = option;
    }
}
