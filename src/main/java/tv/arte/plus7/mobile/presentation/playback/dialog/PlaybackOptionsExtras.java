/*
 * Reads the PlayerOption list stored under the options key of a bundle; a missing entry yields
 * null rather than an empty list.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog;

import android.os.Bundle;

import java.util.ArrayList;

import tv.arte.plus7.mobile.presentation.playback.PlayerOption;

public final class PlaybackOptionsExtras
{
    public static ArrayList<PlayerOption> getOptions(Bundle extras)
    {
        return extras.getParcelableArrayList("OPTIONS_EXTRA", PlayerOption.class);
    }
}
