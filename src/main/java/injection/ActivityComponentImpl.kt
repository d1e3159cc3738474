package injection

/**
 * The component a TV activity hands its fragments: the TV app's one component (the activities
 * keep no scope of their own).
 */
typealias ActivityComponentImpl = TvComponentImpl
