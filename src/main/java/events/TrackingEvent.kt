package events

/** An interaction the TV screens report to the app's tracking. */
sealed class TrackingEvent {
    /** A chosen item, named by the string resource of its label. */
    data class ItemIndexEvent(val labelRes: Int) : TrackingEvent()
}
