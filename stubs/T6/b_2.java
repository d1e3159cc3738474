// Stand-in for the Airship SDK's notification action button (not served by any registry here).
// Field names are the callers'.
package T6;

import android.os.Bundle;

public class b_2 {
    public final String id;
    public final int label;
    public final boolean foreground;
    public final Bundle extras;

    public b_2(a_2 builder, Bundle extras) {
        this.id = builder.a;
        this.label = builder.b;
        this.foreground = builder.d;
        this.extras = extras;
    }

    /** The builder. */
    public static class a_2 {
        public final String a;
        /** Label resource. */
        public int b;
        /** Whether the button opens the app. */
        public boolean d = true;
        public Object f;

        public a_2(String id) {
            this.a = id;
        }
    }
}
