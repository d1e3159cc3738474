package header

/** The header of a list row: title, subtitle, position and count. */
typealias RowHeaderItem = zonerow.ZoneHeaderItem
