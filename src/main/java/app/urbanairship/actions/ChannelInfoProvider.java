/*
 * Implements several unrelated callback interfaces in one class. A provider builds a
 * channel-derived object from the current Airship channel, and the listener-event and consumer
 * callbacks forward to player or controller listeners. Static helpers append numbers or formatted
 * values to a StringBuilder. The type field is set by whichever constructor is used and decides
 * only which branch invoke() takes.
 */
package app.urbanairship.actions;

import androidx.compose.ui.graphics.C_2;
import androidx.media3.session.w_2;

import com.google.android.gms.internal.measurement.zzjl;
import com.urbanairship.UAirship;
import com.urbanairship.channel.AirshipChannel;

import java.util.Objects;

import mediautil.EventConsumer;
import mediautil.ListenerSet;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.cast.session.Player;

import providers.Provider;

import sessionutil.ControllerListener;
import sessionutil.ControllerTask;

/**
 * Airship channel info provider.
 */
public final class ChannelInfoProvider implements Provider, ListenerSet.Event, androidx.media3.session.m_2.a_2,
        EventConsumer, w_2.e_2 {
    // Selects which listener call invoke() makes
    public final int type;

    /**
     * Any type other than 1 or 2 makes invoke() call onUpdate on a Player.Listener.
     */
    public ChannelInfoProvider(int type) {
        this.type = type;
    }

    /**
     * The value, event time and flag are all ignored; only the fixed type 1 is kept.
     */
    public ChannelInfoProvider(int value, AnalyticsListener.EventTime eventInfo, boolean flag) {
        this.type = 1;
    }

    /**
     * Both arguments are ignored; this overload fixes type 2.
     */
    public ChannelInfoProvider(AnalyticsListener.EventTime eventInfo, Player.Commands commands) {
        this.type = 2;
    }

    /**
     * Returns zzjl.zzA(value) plus the three given ints; for example, with 1, 2 and 3 the result
     * is six more than zzA(value).
     */
    public static int sumWithTagSize(int value, int first, int second, int third) {
        return zzjl.zzA(value) + first + second + third;
    }

    /**
     * Appends the result of C_2.i as an Object, through its string form, followed by suffix.
     */
    public static void appendFormattedLong(long value, String suffix, StringBuilder builder) {
        builder.append((Object) C_2.i(value));
        builder.append(suffix);
    }

    /**
     * Appends first, separator, second and suffix in that order; for example, 3, "x", 4 and ")"
     * add "3x4)".
     */
    public static void appendPair(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    @Override
    public void accept(Object o) {
        ((ControllerListener) o).onPrepared();
    }

    @Override
    public void c(androidx.media3.session.k_2 controller) {
        // b1() is read twice; the second result is null-checked and wrapped in a ControllerTask
        // with code 0, which is then passed to Z0 on the first.
        androidx.media3.session.j_2 impl = controller.b1();
        androidx.media3.session.j_2 target = controller.b1();
        Objects.requireNonNull(target);
        impl.Z0(new ControllerTask(target, 0));
    }

    @Override
    public Object g(androidx.media3.session.r_2 session, androidx.media3.session.q_2.e_2 controllerInfo, int index) {
        ((androidx.media3.session.o_2) session).u(controllerInfo);
        throw null;
    }

    @Override
    public Object get() {
        // Creates a new k_2 object on each call from the shared channel and its k field; nothing
        // is cached.
        AirshipChannel channel = UAirship.g().h;
        return new com.urbanairship.channel.k_2(channel, channel.k);
    }

    @Override
    public void invoke(Object o) {
        // Types 1 and 2 only cast the argument to AnalyticsListener, which throws
        // ClassCastException for any other kind of listener, and do nothing else.
        switch (type) {
            case 1:
                {
                    ((AnalyticsListener) o).getClass();
                    return;
                }
            case 2:
                {
                    ((AnalyticsListener) o).getClass();
                    return;
                }
            default:
                ((Player.Listener) o).onUpdate();
                return;
        }
    }

}
