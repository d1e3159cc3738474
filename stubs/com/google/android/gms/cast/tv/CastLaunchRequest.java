// Stand-in for the Cast TV receiver SDK's CastLaunchRequest (the SDK is not served by any registry
// here), the one the TV app's launch request check takes. No Cast sender device
// is available here, so no launch request arrives; it carries nothing the app reads.
package com.google.android.gms.cast.tv;

public final class CastLaunchRequest {
}
