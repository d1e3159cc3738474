/*
 * Groups small unrelated callbacks. Two static helpers add two sizes to the size zztc.zzx
 * computes, or append a class name and a suffix. A component factory delegates to
 * TransportRegistrar.a, and a provider returns a field of the current Airship instance. The event
 * and task bodies only cast or read a value.
 */
package app.urbanairship.actions;

import androidx.media3.exoplayer.offline.DownloadHelper;

import com.google.android.gms.internal.cast.zztc;
import com.google.firebase.datatransport.TransportRegistrar;
import com.urbanairship.UAirship;

import components.ComponentContainer;
import components.ComponentFactory;

import mediautil.ListenerSet;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import providers.Provider;

import tasks.TaskRunner;

public final class ClassNameAppender implements Provider, ComponentFactory, ListenerSet.Event, TaskRunner.Task {

    public static int sumWithSize(int value, int first, int second) {
        return zztc.zzx(value) + first + second;
    }

    /**
     * Uses getName(), so a nested class appears with its binary name, such as Outer$Inner, before
     * the suffix.
     */
    public static void appendClassName(Class type, StringBuilder builder, String suffix) {
        builder.append(type.getName());
        builder.append(suffix);
    }

    @Override
    public void execute() {
        // Only reads the static field; the value is not used
        int n = DownloadHelper.n;
    }

    @Override
    public Object create(ComponentContainer container) {
        return TransportRegistrar.a(container);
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
