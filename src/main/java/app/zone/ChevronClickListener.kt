package app.zone

import android.view.View
import app.program.Zone
import app.ralsano.ZoneViewHolder

/**
 * The chevron beside a zone title opens the whole zone, through the holder's zone callbacks.
 */
class ChevronClickListener(private val listener: ZoneViewHolder, private val zone: Zone) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.zoneActionListener?.onZoneLoadMore(zone)
    }
}
