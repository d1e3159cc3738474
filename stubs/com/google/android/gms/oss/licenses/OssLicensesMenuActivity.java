// Stand-in for Google Play services' open-source licences screen (play-services-oss-licenses),
// which no reachable registry serves: a plain screen titled like the real one, without the licences list.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Open source licenses");
        setContentView(view);
    }
}
