package events

/** A chosen item of a TV page's menu, under the name the TV pages use for it. */
typealias ItemIndexEvent = TrackingEvent.ItemIndexEvent
