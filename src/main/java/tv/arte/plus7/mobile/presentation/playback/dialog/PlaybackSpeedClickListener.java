package tv.arte.plus7.mobile.presentation.playback.dialog;

import android.view.View;

import tv.arte.plus7.playback.PlaybackSpeed;
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.SpeedSelectedCallback;

/**
 * Binds one speed entry to the callback. A click passes the speed's value, not the PlaybackSpeed
 * object.
 */
public final class PlaybackSpeedClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        callback.invoke(speed.getValue());
    }

    public final SpeedSelectedCallback callback;
    public final PlaybackSpeed speed;

    public PlaybackSpeedClickListener(PlaybackSpeed speed, SpeedSelectedCallback callback)
    {
        this.callback = callback;
        this.speed = speed;
    }
}
