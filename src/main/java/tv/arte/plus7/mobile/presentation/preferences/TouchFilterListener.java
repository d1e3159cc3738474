/*
 * Touch filter for a view: down and up events reach it normally, while every other action is
 * consumed.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFilterListener implements View.OnTouchListener
{
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        SettingsFragment.Companion companion = SettingsFragment.Companion;

        final int action = event.getAction();
        // Returning true consumes the event; e.g. ACTION_MOVE returns true, while ACTION_DOWN
        // returns false and passes through.
        return action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP;
    }
}
