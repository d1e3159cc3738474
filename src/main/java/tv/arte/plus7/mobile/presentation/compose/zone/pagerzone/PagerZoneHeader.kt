/*
 * Renders a pager zone's header as a column: a row with optional leading proposed content, the
 * title and, when an arrow action is given, a trailing arrow icon, followed by an optional
 * subtitle and a bottom spacer. All spacing, widths and text styles come from the
 * MobileZoneStyling passed in. The arrow action controls both whether the icon is drawn and
 * whether the row is made clickable, so the whole row becomes the tap target.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import tv.arte.plus7.core.ui.compose.helpers.conditional
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.compose.component.isNotCompact
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileZoneStyling

// The modifier parameter is applied to the root; the header always fills the available width.
@Composable
fun PagerZoneHeader(
    title: String,
    subtitle: String?,
    styling: MobileZoneStyling,
    arrowClickAction: (() -> Unit)?,
    modifier: Modifier,
    proposedContent: @Composable (() -> Unit)?
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = styling.horizontalPadding, end = styling.horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.conditional(arrowClickAction != null) {
                clickable(onClick = { arrowClickAction?.invoke() })
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (proposedContent != null) {
                proposedContent()
                // The 7dp gap exists only when proposed content is shown, so otherwise the title
                // starts right at the padding edge.
                Spacer(modifier = Modifier.size(7.dp))
            }
            // The title is cut to 46 characters before layout: a 60-character title keeps its
            // first 46, and the ellipsis applies only if those still exceed two lines.
            Text(
                text = title.take(46),
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = styling.titleTextStyle
            )
            if (arrowClickAction != null) {
                // The 32dp end padding leaves space after the arrow inside the clickable row.
                Image(
                    painter = painterResource(id = R.drawable.ic_pager_zone_header),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 3.dp, end = 32.dp)
                )
            }
        }
        // The subtitle appears only on non-compact layouts and when it has non-whitespace text.
        // This check also lets subtitle be used as non-null below, where it is cut to 110
        // characters.
        if (isNotCompact() && !subtitle.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(styling.subtitleSpacing))
            Text(
                text = subtitle.take(110),
                modifier = Modifier.width(styling.subtitleWidth),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = styling.subtitleTextStyle
            )
        }
        Spacer(modifier = Modifier.height(styling.bottomSpacing))
    }
}
