package thumbnail

/** The image a teaser shows (TeaserInterface.getImage). */
interface ThumbnailSource
