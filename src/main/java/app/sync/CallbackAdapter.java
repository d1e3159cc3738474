/*
 * One adapter serves three callback interfaces, and target holds a different object for each role.
 * It is a WorkerConfig for execute, a session or player state for invoke (chosen by kind), and an
 * InsetsDispatcher for m. Each method casts target to the type it expects, so an adapter must only
 * be called through the interface that matches how it was built.
 */
package app.sync;

import app.cast.session.Player;
import app.graphics.EdgeInsets;
import app.guard.SyncGuard;
import app.insets.InsetsDispatcher;
import app.items.ScheduleItem;

import android.view.View;

import androidx.core.view.i0_2;
import androidx.core.view.s_2;
import androidx.media3.exoplayer.Y_2;
import androidx.media3.session.y_2;

import java.util.ArrayList;

import support.Callbacks;

public final class CallbackAdapter implements SyncGuard.CriticalBlock, Callbacks.Callback, s_2
{
    public final Object target;
    public final int kind;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object execute()
    {
        WorkerConfig config = (WorkerConfig) target;
        // Schedules every stored entry with a second argument of 1 and returns null as the block's
        // result.
        for(ScheduleItem item : config.store.getEntries())
            config.scheduler.schedule(item, 1);
        return null;
    }

    @Override
    public final void invoke(Object arg)
    {
        // Kind 1 forwards the session state's A value; every other kind treats target as a Y_2 and
        // forwards its i.d value.
        switch (kind) {
            case 1:
            {
                Player.PlayerListener listener = (Player.PlayerListener) arg;
                y_2 state = (y_2) target;
                listener.onSessionUpdate(state.A);
                return;
            }

            default:
            {

                Player.PlayerListener listener = (Player.PlayerListener)arg;

                Y_2 player = (Y_2)target;

                listener.onPlaybackUpdate(player.i.d);

            }
        }
    }

    @Override
    public final i0_2 m(View view, i0_2 insets) {
        InsetsDispatcher holder = (InsetsDispatcher) target;
        // getClass() here only forces a NullPointerException if holder is null.
        holder.getClass();

        i0_2.m_2 impl = insets.a;

        // Two combined values are built, one from g and one from h, each using the same pair of
        // type masks.
        EdgeInsets originalSystemBars = EdgeInsets.combine(impl.g(519), impl.g(64));

        EdgeInsets systemBars = EdgeInsets.combine(impl.h(519), impl.h(64));

        // Listeners are notified only when either value differs from the stored one, and both are
        // stored first so that listeners reading the dispatcher see the new values.
        if (!originalSystemBars.equals(holder.primaryInsets) || !systemBars.equals(holder.secondaryInsets))
        {
            holder.primaryInsets = originalSystemBars;
            holder.secondaryInsets = systemBars;

            ArrayList<InsetsDispatcher.Listener> callbacks = holder.callbacks;
            // Walking the list from the end runs listeners in reverse list order and tolerates a
            // listener removing itself during the call.
            for (int i = callbacks.size() - 1; i >= 0; i--)
            {
                callbacks.get(i).onInsetsChanged(originalSystemBars, systemBars);
            }
        }

        // The insets are returned as received.
        return insets;
    }
}
