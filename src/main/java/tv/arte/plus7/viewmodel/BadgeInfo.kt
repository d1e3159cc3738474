package tv.arte.plus7.viewmodel

/** The badge details of a teaser (TeaserInterface.getDetails). */
interface BadgeInfo
