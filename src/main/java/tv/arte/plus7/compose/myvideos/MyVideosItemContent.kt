/*
 * Composes the lazy-list entry at one index: it reads items[index], shows a teaser container when
 * the item's content has teasers and a single teaser otherwise, then adds a spacer. The three
 * callbacks reach only the container, through MyVideosTeasersContent.
 */
package tv.arte.plus7.compose.myvideos

import androidx.compose.foundation.layout.H_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.Containers
import model.ContentItem
import outlined.Spacers
import tv.arte.plus7.compose.core.ui.teasers.Teasers

class MyVideosItemContent(
    private val items: List<Any?>,
    private val onTeaserClick: (String) -> Unit,
    private val onTeaserLongClick: (String) -> Unit,
    private val onTeaserPlayClicked: (String) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Slots that the caller already filled are kept as they are. Example: changed = 0 with
        // itemScope and index unchanged gives dirty = 2 or 16 = 18. Then 18 and 147 = 18, not 146,
        // so the skip also needs bit 128 from the caller.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Throws ClassCastException if the entry is not a ContentItem.
        val myVideoItem = items[index] as ContentItem
        composer.startReplaceGroup(-1367871903)
        // Each branch has its own group key, so switching between branches replaces the emitted
        // content rather than reusing slots.
        if (myVideoItem.content.teasers.isNotEmpty()) {
            composer.startReplaceGroup(-1367835324)
            Containers.container(
                null,
                androidx.compose.runtime.internal.a_2.c(
                    -1210296220,
                    MyVideosTeasersContent(myVideoItem, onTeaserClick, onTeaserLongClick, onTeaserPlayClicked),
                    composer,
                ),
                composer,
                48,
                1,
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1366769885)
            Teasers.teaser(
                null,
                myVideoItem.content,
                0,
                composer,
                0,
            )
            composer.endReplaceGroup()
        }
        Spacers.spacer(
            composer,
            H_2.d(Modifier, 72f),
        )
        composer.endReplaceGroup()
    }
}
