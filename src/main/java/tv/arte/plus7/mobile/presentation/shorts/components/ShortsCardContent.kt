/*
 * Draws one linked-content card as a horizontal strip: a cropped thumbnail, a column with the
 * title and subtitle, an info icon and a trailing gap. The class is itself a composable function
 * of ColumnScope, so an instance carrying the item and both text styles can be passed wherever
 * such content is expected.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import app.theme.Colors
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent

/**
 * The opt-in is needed because GlideImage belongs to Glide's experimental Compose API. The item
 * supplies the image URL, title and subtitle, while the caller sets both text styles.
 */
@OptIn(ExperimentalGlideComposeApi::class)
class ShortsCardContent(
    val shortsItem: ShortLinkedContent,
    val titleStyle: TextStyle,
    val subtitleStyle: TextStyle
) : @Composable (ColumnScope) -> Unit {

    /**
     * The ColumnScope argument is not used; all layout happens inside the Row below.
     */
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        // A bare Modifier is reused as the starting point, so each child builds its own chain from
        // empty and none inherits the Row's background.
        val modifier = Modifier

        // Width is split left to right. The image fills the row height at a 16:9 ratio, so a 90 dp
        // tall row gives a 160 dp wide image. The 25 dp icon and the 12 dp spacer keep fixed
        // widths, and the text column's weight of 1 takes all the width that is left.
        Row(
            modifier = modifier
                .background(
                    color = Colors.palette11,
                    shape = RectangleShape
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                GlideImage(
                    model = shortsItem.imageUrl,
                    contentDescription = "",
                    modifier = modifier
                        .fillMaxHeight(1f)
                        .aspectRatio(ratio = 16f / 9),
                    contentScale = ContentScale.Crop
                )

                val title = shortsItem.title
                val subtitle = shortsItem.subtitle

                Column(
                    modifier = modifier
                        .padding(start = 12.dp, end = 8.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        if (title != null) {
                            // The title may take a second line when there is no subtitle
                            Text(
                                text = title,
                                style = titleStyle,
                                maxLines = if (subtitle.isNullOrEmpty()) 2 else 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        if (subtitle != null) {
                            // Because the title gets one line whenever the subtitle is non-empty,
                            // and the subtitle is capped at one ellipsized line, the text column
                            // never shows more than two lines.
                            Text(
                                text = subtitle,
                                style = subtitleStyle,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                )

                Icon(
                    painter = painterResource(id = R.drawable.shorts_info_icon),
                    contentDescription = null,
                    modifier = modifier
                        .size(25.dp)
                )

                Spacer(modifier = modifier.width(12.dp))
            }
        )
    }
}
