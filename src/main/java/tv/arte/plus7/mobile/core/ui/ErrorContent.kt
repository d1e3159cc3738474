/*
 * Draws a centered, padded column explaining an error: an icon, title and message read from the
 * ErrorItem's resource ids, followed by optional buttons. A retry button calling onRetryClicked
 * appears when the item asks for it. A feedback-email button appears only for the seven player
 * fatal errors, and only when a feedback email provider is present and enabled.
 */
package tv.arte.plus7.mobile.core.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import errors.ErrorItem
import theme.AppColors
import theme.AppTextStyles
import tv.arte.plus7.mobile.presentation.base.composebase.LocalFeedbackEmailProvider
import tv.arte.plus7.mobile.presentation.compose.component.FilledButton

/**
 * The caller's modifier comes before the 32 dp padding, so a size or background it sets also
 * covers the padded area.
 */
@Composable
fun ErrorContent(modifier: Modifier = Modifier, errorItem: ErrorItem, onRetryClicked: () -> Unit) {
    Column(
        modifier = modifier.padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            modifier = Modifier.size(96.dp),
            painter = painterResource(id = errorItem.iconResId),
            contentDescription = "",
            tint = AppColors.iconTint
        )

        Spacer(Modifier.height(24.dp))

        Text(
            text = stringResource(id = errorItem.titleResId),
            style = AppTextStyles.title
        )

        Spacer(Modifier.height(16.dp))

        // Taking the message out of focus traversal lets focus move straight to the buttons.
        Text(
            modifier = Modifier.focusProperties { canFocus = false },
            text = stringResource(id = errorItem.messageResId),
            textAlign = TextAlign.Center,
            style = AppTextStyles.message,
        )

        if (errorItem.showRetryButton) {
            Spacer(Modifier.height(16.dp))
            FilledButton(
                text = stringResource(id = R.string.rear_error_retry),
                onClick = onRetryClicked
            )
        }

        // The provider may be absent; comparing with true treats null as disabled and lets the
        // click lambda use it without a null check.
        val emailProvider = LocalFeedbackEmailProvider.current

        if(emailProvider?.isEnabled() == true) {
            // Any ErrorItem outside these seven player fatal errors adds no feedback button.
            when (errorItem) {
                ErrorItem.PlayerFatalError1,
                ErrorItem.PlayerFatalError2,
                ErrorItem.PlayerFatalError3,
                ErrorItem.PlayerFatalError4,
                ErrorItem.PlayerFatalError5,
                ErrorItem.PlayerFatalError6,
                ErrorItem.PlayerFatalError7 -> {

                    Spacer(Modifier.height(16.dp))
                    FilledButton(
                        text = stringResource(id = R.string.player_fatal_error_button),
                        onClick = { emailProvider.sendFeedbackEmail(errorItem) }
                    )
                }

                else -> Unit
            }
        }
    }
}
