package app.cast

import android.content.Context

import androidx.mediarouter.app.h_2
import androidx.mediarouter.app.l_2

class CastControllerDialog : l_2() {
    /**
     * Every controller dialog this route dialog creates uses that single theme.
     */
    override fun r0(context: Context): h_2 {
        // 2132082997: dialog theme style resource
        return h_2(context, 2132082997)
    }
}
