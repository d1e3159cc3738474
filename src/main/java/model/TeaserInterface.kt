package model

/** A teaser of the TV rows, under the name the TV pages use for it. */
typealias TeaserInterface = tv.arte.plus7.viewmodel.TeaserInterface

/** The teaser's deeplink (null: it opens its program). */
val TeaserInterface.deeplink: String?
    get() = getDeeplink()
