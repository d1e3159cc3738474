/*
 * Combines a provider that wraps the current Airship contact and its i_3 field in a new l_2 object
 * on each call, two session callbacks, and a task continuation that ignores the task and returns
 * 403. Static helpers subscribe to a shared source and log a message.
 */
package app.urbanairship.actions;

import async.Publisher;

import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.urbanairship.UAirship;
import com.urbanairship.contacts.Contact;

import flow.SharedSource;

import providers.Provider;

import util.Publishers;

public final class ContactInfoProvider implements Provider, androidx.media3.session.m_2.a_2,
        androidx.media3.session.r_2.f_2, Continuation {

    /**
     * Wraps a subscription to source at the given index in a publisher built by
     * Publishers.fromSource.
     */
    public static Publisher subscribe(SharedSource source, int index) {
        return Publishers.fromSource(new SharedSource.Subscription<>(source, index));
    }

    public static void logMessage(zzfy logSource, String message) {
        logSource.zzay().zzd().zza(message);
    }

    @Override
    public void a(androidx.media3.session.q_2.d_2 controllerInfo, int index) {
        controllerInfo.getClass();
    }

    @Override
    public void c(androidx.media3.session.k_2 controller) {
        // A connected controller ends in a NullPointerException from throw null; a disconnected
        // one returns with no effect.
        if (((androidx.media3.session.h_2) controller).isConnected()) {
            throw null;
        }
    }

    @Override
    public Object get() {
        Contact contact = UAirship.g().p;
        return new com.urbanairship.contacts.l_2(contact, contact.i_3);
    }

    @Override
    public Object then(Task task) {
        return 403;
    }
}
