// Stand-in for the Cast TV receiver SDK's receiver context (CastReceiverContext; the SDK is not
// served by any registry here), under the obfuscated name the TV app calls. No Cast sender device
// is available here: initInstance reads the options provider the application's manifest names and
// holds its options, start() registers for the receiver's broadcasts and marks it started, and
// the client operations it dispatches go nowhere.
package e4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.cast.tv.internal.w_2;
import com.google.android.gms.cast.tv.internal.x_2;

public final class b_2 {
    /** The one instance, set by {@link #a(Context)}. */
    public static b_2 l;

    /** The application context. */
    public final Context a;
    /** The receiver registered while started; null while stopped. */
    public BroadcastReceiver f;
    /** The client operations, dispatched to the sender side. */
    public x_2 g = new x_2();
    /** Whether the receiver is started. */
    public boolean h;
    /** The options the manifest's options provider gave. */
    public final c_2 options;

    private b_2(Context context) {
        this.a = context.getApplicationContext();
        this.options = readOptions(a);
    }

    /**
     * Instantiates the options provider named in the application's meta-data
     * com.google.android.gms.cast.tv.RECEIVER_OPTIONS_PROVIDER_CLASS_NAME and asks it for its options.
     */
    private static c_2 readOptions(Context context) {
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
            d_2 provider = (d_2) Class.forName(providerName).getDeclaredConstructor().newInstance();
            return provider.a(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The receiver options provider can't be created: " + providerName, e);
        }
    }

    /** initInstance: creates the instance once. */
    public static synchronized void a(Context context) {
        if (l == null) {
            l = new b_2(context);
        }
    }

    /** start: marks the receiver started and registers for its broadcasts. */
    public void c() {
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
