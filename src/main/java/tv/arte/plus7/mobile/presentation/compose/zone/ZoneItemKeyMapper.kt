/*
 * Keys each zone by its codeString, so codeStrings must be unique per list.
 */
package tv.arte.plus7.mobile.presentation.compose.zone

import app.zone2.ZoneData

class ZoneItemKeyMapper : (ZoneData) -> String {
    override fun invoke(zone: ZoneData): String = zone.codeString
}
