package tv.arte.plus7.playback

/** The class moved to tv.arte.plus7.core.model.video; this name is kept for the older callers. */
typealias VideoResolution = tv.arte.plus7.core.model.video.VideoResolution
