/*
 * Collects unrelated static string and check helpers alongside several one-line callbacks. A
 * component factory delegates to TransportRegistrar.c, and a provider returns a field of the
 * current Airship instance. An analytics event only casts its listener, and a session callback
 * ends in a throw.
 */
package app.urbanairship.actions;

import androidx.media3.session.w_2;

import support.Callback;

import checks.IntChecks;

import com.google.firebase.datatransport.TransportRegistrar;
import com.urbanairship.UAirship;

import components.ComponentContainer;
import components.ComponentFactory;

import mediautil.ListenerSet;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import providers.Provider;

public final class ServiceRegistrations implements Provider, ComponentFactory, ListenerSet.Event, w_2.e_2, Callback {

    /**
     * Appends the class's toString; for example, the prefix "type: " with String.class gives
     * "type: class java.lang.String".
     */
    public static String concatClass(Class type, String prefix) {
        return new StringBuilder(prefix).append(type).toString();
    }

    /**
     * Returns the whole builder contents, not just the appended part; for example, a builder
     * holding "a" with 5 and ':' gives "a5:".
     */
    public static String appendIntAndChar(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static String appendThrowableAndChar(StringBuilder builder, Throwable e, char c) {
        builder.append(e);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Passes each of the five ints to IntChecks.check in argument order.
     */
    public static void checkAll(int first, int second, int third, int fourth, int fifth) {
        IntChecks.check(first);
        IntChecks.check(second);
        IntChecks.check(third);
        IntChecks.check(fourth);
        IntChecks.check(fifth);
    }

    @Override
    public Object create(ComponentContainer container) {
        return TransportRegistrar.c(container);
    }

    @Override
    public Object g(androidx.media3.session.r_2 session, androidx.media3.session.q_2.e_2 controllerInfo, int index) {
        ((androidx.media3.session.o_2) session).getClass();
        // Reads d from the controller info, then ends in a NullPointerException from throw null.
        controllerInfo.d.getClass();
        throw null;
    }

    @Override
    public Object get() {
        return UAirship.g().q;
    }

    @Override
    public void invoke(Object o) {
        ((AnalyticsListener) o).getClass();
    }
}
