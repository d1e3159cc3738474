// Stand-in for the Cast TV receiver SDK's receiver context (CastReceiverContext; the SDK is not
// served by any registry here), as the TV app calls it. No Cast sender device
// is available here: initInstance reads the options provider the application's manifest names and
// holds its options, start() registers for the receiver's broadcasts and marks it started, and
// the client operations it dispatches go nowhere.
package com.google.android.gms.cast.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.cast.tv.internal.w_2;
import com.google.android.gms.cast.tv.internal.x_2;

public final class CastReceiverContext {
    /** The one instance, set by {@link #initInstance(Context)}. */
    public static CastReceiverContext l;

    /** The application context. */
    public final Context a;
    /** The receiver registered while started; null while stopped. */
    public BroadcastReceiver f;
    /** The client operations, dispatched to the sender side. */
    public x_2 g = new x_2();
    /** Whether the receiver is started. */
    public boolean h;
    /** The options the manifest's options provider gave. */
    public final CastReceiverOptions options;

    private CastReceiverContext(Context context) {
        this.a = context.getApplicationContext();
        this.options = readOptions(a);
    }

    /**
     * Instantiates the options provider named in the application's meta-data
     * com.google.android.gms.cast.tv.RECEIVER_OPTIONS_PROVIDER_CLASS_NAME and asks it for its options.
     */
    private static CastReceiverOptions readOptions(Context context) {
        String providerName = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                providerName = metaData.getString("com.google.android.gms.cast.tv.RECEIVER_OPTIONS_PROVIDER_CLASS_NAME");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("The application is not installed", e);
        }
        if (providerName == null) {
            throw new IllegalStateException("The manifest names no receiver options provider");
        }
        try {
            ReceiverOptionsProvider provider = (ReceiverOptionsProvider) Class.forName(providerName).getDeclaredConstructor().newInstance();
            return provider.getOptions(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The receiver options provider can't be created: " + providerName, e);
        }
    }

    /** initInstance: creates the instance once. */
    public static synchronized void initInstance(Context context) {
        if (l == null) {
            l = new CastReceiverContext(context);
        }
    }

    /** start: marks the receiver started and registers for its broadcasts. */
    public void start() {
        h = true;
        g.a.dispatchClientOperation(new w_2(true));
        if (f == null) {
            f = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                }
            };
            IntentFilter filter = new IntentFilter("com.google.android.gms.cast.tv.action.LAUNCH");
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                a.registerReceiver(f, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                a.registerReceiver(f, filter);
            }
        }
    }
}
