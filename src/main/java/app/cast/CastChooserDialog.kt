package app.cast

import android.content.Context

import androidx.mediarouter.app.c_2
import androidx.mediarouter.app.d_2

class CastChooserDialog : d_2() {
    /**
     * Every chooser dialog this route dialog creates uses that single theme.
     */
    override fun s0(context: Context): c_2 {
        // 2132082997: dialog theme style resource
        return c_2(context, 2132082997)
    }
}
