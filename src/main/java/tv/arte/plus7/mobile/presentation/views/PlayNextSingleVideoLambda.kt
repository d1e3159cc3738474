package tv.arte.plus7.mobile.presentation.views

/**
 * No-op callback used when populating the play-next widget for a single video.
 */
internal val PlayNextSingleVideoLambda = { string: String -> }
