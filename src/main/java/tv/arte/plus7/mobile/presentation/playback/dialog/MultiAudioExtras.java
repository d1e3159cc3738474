/*
 * Reads the TrackSelection stored under the multi-audio key of a bundle; an absent entry yields
 * null.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog;

import android.os.Bundle;

import app.playback.model.TrackSelection;

public final class MultiAudioExtras
{
    public static Object getMultiAudioSelection(Bundle extras)
    {
        return extras.getParcelable("MULTI_AUDIO_SELECTION_EXTRA", TrackSelection.class);
    }
}
