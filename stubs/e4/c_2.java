// Stand-in for the Cast TV receiver SDK's CastReceiverOptions (the SDK is not served by any
// registry here), under the obfuscated name the TV app builds, with its nested LaunchRequestChecker
// (a_2). The receiver context (b_2) holds the options it got from the manifest's provider.
package e4;

import com.google.android.gms.tasks.Task;
import java.util.List;

public final class c_2 {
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
    public final a_2 launchRequestChecker;

    public c_2(int versionCode, String statusText, List<String> customNamespaces, Object d, boolean e,
            a_2 launchRequestChecker) {
        this.versionCode = versionCode;
        this.statusText = statusText;
        this.customNamespaces = customNamespaces;
        this.d = d;
        this.e = e;
        this.launchRequestChecker = launchRequestChecker;
    }

    /** LaunchRequestChecker: whether the receiver takes a sender's launch request. */
    public interface a_2 {
        /** checkLaunchRequestSupported. */
        Task<Boolean> b(e4.a_2 launchRequest);
    }
}
