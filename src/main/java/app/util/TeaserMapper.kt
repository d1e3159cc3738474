/*
 * Copies eight fields of a display teaser unchanged into navigation data and derives nothing. A
 * field added to both classes is not carried across until it is mapped here.
 */
package app.util

import app.teaser.TeaserNavigationData
import app.teaser.TeaserUiModel

/** Maps display teasers to what the navigator needs to open them. */
object TeaserMapper {
    /**
     * Java calls this as a static method, without going through INSTANCE.
     */
    @JvmStatic
    fun toNavigationObject(teaser: TeaserUiModel): TeaserNavigationData =
        TeaserNavigationData(
            programId = teaser.programId,
            isLive = teaser.isLive,
            isIllico = teaser.isIllico,
            teaserLayoutType = teaser.teaserLayoutType,
            kindString = teaser.kindString,
            clipId = teaser.clipId,
            deeplink = teaser.deeplink,
            url = teaser.url,
        )
}
