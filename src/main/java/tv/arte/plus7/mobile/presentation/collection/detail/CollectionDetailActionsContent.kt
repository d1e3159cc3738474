/*
 * Builds the action row of the collection detail screen as content for a FlowRowScope. It can emit
 * an optional play button, an optional trailer button and a favourite action, in that order. Each
 * click goes to one of the callbacks passed in, so the caller decides what playing, opening a link
 * or the favourite action does.
 */
package tv.arte.plus7.mobile.presentation.collection.detail

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.collection.button.CollectionButtonInformation
import app.collection.button.CollectionPlayButtonInformation
import favourite.CollectionFavouriteAction
import app.theme.Colors
import app.theme.Typography
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.compose.component.LeadingTrailingIconButton

/**
 * Returns a lambda rather than drawing directly, so the button data and callbacks are captured now
 * and used when the flow row composes. A null playerButtonInfo skips the play button, and the
 * favourite action is always emitted. That action is wired to onRetry.
 */
internal fun CollectionDetailActionsContent(
    playerButtonInfo: CollectionPlayButtonInformation?,
    collectionButtonInfo: CollectionButtonInformation,
    onRetry: () -> Unit,
    onPlayClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
): @Composable FlowRowScope.() -> Unit = {
    playerButtonInfo?.also { playerButtonInfo ->
        LeadingTrailingIconButton(
            onClick = { CollectionDetailSelectionAction(onPlayClick, playerButtonInfo).invoke() },
            label = playerButtonInfo.label,
            leadingIcon = painterResource(R.drawable.ic_collection_action),
            colors = ButtonDefaults.buttonColors(
                containerColor = Colors.palette03,
                contentColor = Colors.palette04
            ),
            textStyle = Typography.textStyle01.copy(
                color = Colors.palette04,
                fontSize = 15.sp
            )
        )
    }

    collectionButtonInfo.trailerId
        ?.takeIf { it.isNotBlank() }
        ?.also {
            // This is reached only for a non-null trailerId with at least one non-whitespace
            // character, so an id such as " " emits no button. Unlike the play button, this button
            // keeps the default colours and text style.
            LeadingTrailingIconButton(
                onClick = { CollectionDetailCallbackAction(0, onLinkClick, it).invoke() },
                label = stringResource(R.string.next_collection_watch_live),
                leadingIcon = painterResource(R.drawable.ic_collection_action)
            )
        }

    CollectionFavouriteAction(
        onClick = { onRetry() },
        status = collectionButtonInfo.favouriteReminderStatus
    )
}
