// Stand-in for the Nielsen measurement SDK's AppSdk subclass the callers create (not served by any
// registry here). See AppSdk.
package com.nielsen.app.sdk;

import android.content.Context;
import org.json.JSONObject;

public class c_2 extends AppSdk {
    public c_2(Context context, JSONObject options, Object notifier) {
        super(context, options, notifier);
    }
}
