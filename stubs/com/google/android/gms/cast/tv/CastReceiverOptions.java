// Stand-in for the Cast TV receiver SDK's CastReceiverOptions (the SDK is not served by any
// registry here), as the TV app builds it, with its nested LaunchRequestChecker. The receiver
// context (CastReceiverContext) holds the options it got from the manifest's provider.
package com.google.android.gms.cast.tv;

import com.google.android.gms.tasks.Task;
import java.util.List;

public final class CastReceiverOptions {
    /** The receiver's version code. */
    public final int versionCode;
    /** The status text shown to senders. */
    public final String statusText;
    /** The custom message namespaces the receiver listens on. */
    public final List<String> customNamespaces;
    /** A further setting of the options, left unset by the app. */
    public final Object d;
    /** A further flag of the options, off in the app. */
    public final boolean e;
    /** The check of a sender's launch request. */
    public final LaunchRequestChecker launchRequestChecker;

    public CastReceiverOptions(int versionCode, String statusText, List<String> customNamespaces, Object d, boolean e,
            LaunchRequestChecker launchRequestChecker) {
        this.versionCode = versionCode;
        this.statusText = statusText;
        this.customNamespaces = customNamespaces;
        this.d = d;
        this.e = e;
        this.launchRequestChecker = launchRequestChecker;
    }

    /** LaunchRequestChecker: whether the receiver takes a sender's launch request. */
    public interface LaunchRequestChecker {
        /** checkLaunchRequestSupported. */
        Task<Boolean> checkLaunchRequestSupported(CastLaunchRequest launchRequest);
    }
}
