package media

/**
 * Where a teaser's media stands in time: available now (playable or not), still to come, or
 * ended.
 */
sealed class MediaAvailability {
    /** The media's availability is over. */
    open val isEnded: Boolean get() = false

    data class Available(val isPlayable: Boolean) : MediaAvailability()

    object Upcoming : MediaAvailability()

    object Ended : MediaAvailability() {
        override val isEnded: Boolean get() = true
    }
}
