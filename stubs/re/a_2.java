// Stand-in for the video-analytics (Youbora) plugin's options (the SDK is not served by any
// registry here), under the obfuscated name the TV app's tracker fills in: the account code,
// the plugin version, the streaming protocol, the fatal error codes to ignore and whether the
// plugin starts enabled.
package re;

public class a_2 {
    public String a;
    public String d;
    public String m;
    public String[] p;
    public boolean s;
}
