/*
 * Parcelize Parceler that writes a ZonedDateTime as epoch milliseconds followed by its zone id,
 * and create reads them back in that order.
 */
package tv.arte.plus7.core.model.util.date

import android.os.Parcel
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.parcelize.Parceler

object ZonedDateTimeParceler : Parceler<ZonedDateTime> {
    override fun create(parcel: Parcel): ZonedDateTime {
        val epochMillis = parcel.readLong()
        // A null zone string falls back to the id of ArteDate.ARTE_ZONE.
        val zoneId = parcel.readString() ?: ArteDate.ARTE_ZONE.id
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.of(zoneId))
    }

    override fun ZonedDateTime.write(parcel: Parcel, flags: Int) {
        // Anything finer than a millisecond is dropped, so a restored value can differ in
        // nanoseconds.
        parcel.writeLong(this.toInstant().toEpochMilli())
        parcel.writeString(this.zone.id)
    }
}
