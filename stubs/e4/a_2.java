// Stand-in for the Cast TV receiver SDK's CastLaunchRequest (the SDK is not served by any registry
// here), under the obfuscated name the TV app's launch request check takes. No Cast sender device
// is available here, so no launch request arrives; it carries nothing the app reads.
package e4;

public final class a_2 {
}
