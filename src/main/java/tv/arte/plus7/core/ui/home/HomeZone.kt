package tv.arte.plus7.core.ui.home

/** The builder of a page's zone, under the name the TV pages use for it. */
typealias HomeZone = ZoneTeaserBuilder
