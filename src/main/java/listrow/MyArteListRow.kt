package listrow

/** A list row of the personal page, drawn like the zone rows. */
typealias MyArteListRow = CustomListRow
