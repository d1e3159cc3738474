// Stand-in for the Airship SDK's notification action button group (not served by any registry
// here).
package T6;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c_2 {
    public final List<b_2> buttons;

    public c_2(List<b_2> buttons) {
        this.buttons = Collections.unmodifiableList(new ArrayList<>(buttons));
    }
}
