package base

import tv.arte.plus7.leanback.ArteTvActivity

/** The base of the TV app's activities, under the name the TV screens use for their host. */
typealias BaseActivity = ArteTvActivity
