/*
 * Speed-picker click handler that forwards its fixed PlaybackSpeed to a Kotlin callback; it
 * neither dismisses nor touches any dialog itself.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog;

import android.view.View;

import tv.arte.plus7.playback.PlaybackSpeed;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds one speed entry to the callback. A click passes the PlaybackSpeed entry.
 */
public final class PlaybackSpeedClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        // The callback's Unit result is ignored, and anything it throws propagates into the view's
        // click dispatch.
        callback.invoke(speed);
    }

    public final Function1<PlaybackSpeed, Unit> callback;
    public final PlaybackSpeed speed;

    public PlaybackSpeedClickListener(PlaybackSpeed speed, Function1<PlaybackSpeed, Unit> callback)
    {
        this.callback = callback;
        this.speed = speed;
    }
}
