// Stand-in for the video-analytics (Youbora) plugin (the SDK is not served by any registry here),
// under the obfuscated name the TV app's tracker builds. No analytics service is reachable: the
// plugin keeps its options and the application context, and sends nothing.
package re;

import android.content.Context;

public class b_2 {
    public final a_2 options;
    public final Context context;

    public b_2(a_2 options, Context context) {
        this.options = options;
        this.context = context.getApplicationContext();
    }
}
