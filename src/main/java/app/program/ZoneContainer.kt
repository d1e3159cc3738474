/*
 * Pairs a title with the ordered list of zones shown under it.
 */
package app.program

data class ZoneContainer(val title: String, val zones: List<Zone>)
