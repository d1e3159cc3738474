package program

import app.program.ProgramTeaser
import app.program.Teaser
import tv.arte.plus7.core.model.teaser.TeaserLayoutType

/**
 * The trailing "load more" item of a paged teaser list: an empty teaser of the LOADING layout.
 */
class LoadMoreTeaser : ProgramTeaser by Teaser(id = "load_more", teaserType = TeaserLayoutType.LOADING)
