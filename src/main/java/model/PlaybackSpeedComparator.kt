package model

import tv.arte.plus7.playback.PlaybackSpeed

/** Orders playback speeds from the slowest to the fastest. */
class PlaybackSpeedComparator : Comparator<PlaybackSpeed> {
    override fun compare(a: PlaybackSpeed, b: PlaybackSpeed): Int = a.speed.compareTo(b.speed)
}
