/*
 * Play states with the numeric codes they carry: 0 to 11 for playback states and 2000 to 2004 for
 * discontinuity reasons, which keeps the two ranges apart.
 */
package io.evrirex.streamanalytics

internal enum class PlayStates(internal val apiValue: Int) {
    CONNECTING(0),
    BUFFERING(1),
    CAN_PLAY(2),
    PLAYING(3),
    PAUSE(4),
    SEEKING(5),
    STOP(6),
    ENDED(7),
    STALLED(8),
    ABORT(9),
    ERROR(10),
    SWITCHED(11),

    DISCONTINUITY_REASON_AUTO_TRANSITION(2000),
    DISCONTINUITY_REASON_SEEK_ADJUSTMENT(2001),
    DISCONTINUITY_REASON_SKIP(2002),
    DISCONTINUITY_REASON_REMOVE(2003),
    DISCONTINUITY_REASON_INTERNAL(2004),
}
