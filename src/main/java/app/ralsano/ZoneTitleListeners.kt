package app.ralsano

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.program.Zone

/**
 * A clickable zone title opens the whole zone, like its chevron.
 */
class TitleClickListener(private val holder: ZoneViewHolder, private val zone: Zone) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.zoneActionListener?.onZoneLoadMore(zone)
    }
}

/**
 * The second chevron of a grouped zone lets the user pick another zone of the group.
 */
class SecondaryChevronClickListener(private val itemLabel: ZoneViewHolder, private val zone: Zone) : View.OnClickListener {
    override fun onClick(v: View) {
        itemLabel.zoneActionListener?.onZoneChanged(zone, itemLabel.bindingAdapterPosition)
    }
}

/**
 * Keeps a zone's teaser list at the zone's remembered position when its teasers are replaced.
 */
class ZoneDataObserver(private val holder: ZoneViewHolder, private val zone: Zone) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        holder.recyclerView.scrollToPosition(zone.index)
    }
}
