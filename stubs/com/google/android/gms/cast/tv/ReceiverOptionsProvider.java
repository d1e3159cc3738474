// Stand-in for the Cast TV receiver SDK's ReceiverOptionsProvider (the SDK is not served by any
// registry here), the one the TV app implements: the class the application's
// manifest names under com.google.android.gms.cast.tv.RECEIVER_OPTIONS_PROVIDER_CLASS_NAME, which
// the receiver context (CastReceiverContext) asks for its options.
package com.google.android.gms.cast.tv;

import android.content.Context;

public interface ReceiverOptionsProvider {
    /** getOptions: the receiver's options. */
    CastReceiverOptions getOptions(Context context);
}
