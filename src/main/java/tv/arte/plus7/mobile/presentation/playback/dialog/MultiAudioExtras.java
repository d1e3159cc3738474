package tv.arte.plus7.mobile.presentation.playback.dialog;

import android.os.Build;
import android.os.Bundle;

import app.playback.model.TrackSelection;

public final class MultiAudioExtras
{
    /**
     * Null when the key is absent. The typed overload requires API 33, so older levels use the untyped one.
     */
    public static Object getMultiAudioSelection(Bundle extras)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
        {
            return extras.getParcelable("MULTI_AUDIO_SELECTION_EXTRA");
        }
        return extras.getParcelable("MULTI_AUDIO_SELECTION_EXTRA", TrackSelection.class);
    }
}
