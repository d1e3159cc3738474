// Stand-in for the Cast TV receiver SDK's ReceiverOptionsProvider (the SDK is not served by any
// registry here), under the obfuscated name the TV app implements: the class the application's
// manifest names under com.google.android.gms.cast.tv.RECEIVER_OPTIONS_PROVIDER_CLASS_NAME, which
// the receiver context (b_2) asks for its options.
package e4;

import android.content.Context;

public interface d_2 {
    /** getOptions: the receiver's options. */
    c_2 a(Context context);
}
