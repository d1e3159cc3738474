/*
 * Parses HTTP responses for redirects and also implements several unrelated callbacks. The
 * response parser returns the Location header of any 3xx response and null otherwise; the wallet
 * background task uses it to find the URL to open. The remaining methods forward release and
 * state-change events to listeners, check the controller's thread, or return a scheduled executor
 * from the registrar.
 */
package app.urbanairship.actions;

import android.os.Looper;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.urbanairship.actions.WalletLoadingActivity;

import components.ComponentContainer;
import components.ComponentFactory;

import java.util.LinkedHashMap;
import java.util.concurrent.ScheduledExecutorService;

import mediautil.Assertions;
import mediautil.EventConsumer;
import mediautil.ListenerSet;

import player.MediaState;
import app.cast.session.Player;

import playerevents.StateListener;

import sessionutil.ControllerListener;

public final class HttpRedirectHandler implements com.urbanairship.http.k_2, ComponentFactory, ListenerSet.Event,
        androidx.media3.session.m_2.a_2, EventConsumer, StateListener {

    private static final String HTML_FIELD_LOCATION = "Location";

    public static String appendFloatAndChar(StringBuilder builder, float value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Integer division picks the status class: 302 / 100 is 3, so its Location header is returned,
     * while 200 / 100 is 2 and yields null. The lookup uses the exact key Location, because a
     * LinkedHashMap matches keys case-sensitively.
     */
    @Override
    public Object a(int statusCode, LinkedHashMap headers, String responseBody) {
        int ignored = WalletLoadingActivity.g;
        // Only 3xx responses yield the redirect location
        return statusCode / 100 == 3 ? (String) headers.get(HTML_FIELD_LOCATION) : null;
    }

    @Override
    public void accept(Object o) {
        ((ControllerListener) o).onReleased();
    }

    @Override
    public void c(androidx.media3.session.k_2 controller) {
        if (controller.isConnected()) {
            androidx.media3.session.j_2 impl = controller.b1();
            impl.getClass();
            // Requires the calling thread's looper to be the looper of impl.e, otherwise
            // Assertions.checkState fails; disconnected controllers skip the check.
            Assertions.checkState(Looper.myLooper() == impl.e.getLooper());
            impl.d.getClass();
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        // Returns whatever ExecutorsRegistrar.b supplies, cast to ScheduledExecutorService.
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
    }

    @Override
    public void onStateUpdated(MediaState state) {
    }

    /**
     * Reports state 1 to the Player.Listener on every call, whatever the event.
     */
    @Override
    public void invoke(Object o) {
        ((Player.Listener) o).onStateChanged(1);
    }
}
