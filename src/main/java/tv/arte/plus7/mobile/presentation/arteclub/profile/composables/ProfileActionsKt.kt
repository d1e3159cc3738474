/*
 * Builds two stateless profile blocks in Compose: an age-verification entry whose title is
 * clickable only before any verification and whose description follows the status, and a
 * logged-out prompt with a hint, a guest line with an icon and a login button. Neither holds
 * state. Every user action goes back to the caller through the lambdas it is given, and all
 * visible text comes from string resources.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Colors
import app.theme.Typography
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.arteclub.profile.model.UserProfileInfo
import tv.arte.plus7.mobile.presentation.compose.component.ClickableLabel
import tv.arte.plus7.mobile.presentation.compose.component.StyledButton

/**
 * Stacks a title label above a status description. The caller's modifier is applied to the spacer
 * and to the description text, not to the outer column. Padding passed in therefore shifts only
 * those children.
 */
@Composable
fun AgeVerificationItem(
    modifier: Modifier = Modifier,
    status: UserProfileInfo.AgeVerificationStatus,
    onAgeVerificationClicked: () -> Unit,
    onResetVerificationClicked: () -> Unit
) {
    Column(horizontalAlignment = Alignment.Start) {
        // The label is enabled only while the status is NOT_VERIFIED. For any VERIFIED_ status it
        // is passed as disabled, so its click handler is not meant to be reachable once a level is
        // recorded.
        ClickableLabel(
            displayText = stringResource(R.string.profile_age_verification_title),
            enabled = status == UserProfileInfo.AgeVerificationStatus.NOT_VERIFIED,
            onClick = onAgeVerificationClicked
        )
        Spacer(modifier = modifier.height(8.dp))
        // This when has no else branch, so it must cover every status. A new status constant will
        // not compile until it is mapped to a text here. Each of the four shown statuses picks
        // exactly one string.
        val description = when (status) {
            UserProfileInfo.AgeVerificationStatus.NOT_VERIFIED -> stringResource(id = R.string.profile_age_verification_not_started)
            UserProfileInfo.AgeVerificationStatus.VERIFIED_12 -> stringResource(id = R.string.profile_age_verification_ongoing)
            UserProfileInfo.AgeVerificationStatus.VERIFIED_16 -> stringResource(id = R.string.profile_age_verification_pending)
            UserProfileInfo.AgeVerificationStatus.VERIFIED_18 -> stringResource(id = R.string.profile_age_verification_verified)
        }
        // The 32 dp start inset indents the description under the title. The font size is forced
        // to 14 sp, replacing whatever size textStyle07 carries.
        Text(
            text = description,
            modifier = modifier.padding(start = 32.dp, end = 16.dp),
            style = Typography.textStyle07.copy(
                fontSize = 14.sp
            )
        )
    }
}

/**
 * Centers its children across the full width. Outer spacing comes from the caller's modifier;
 * LoggedOutContent, for example, passes 16 dp of horizontal padding.
 */
@Composable
fun LoginPrompt(modifier: Modifier, onLoginClicked: () -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.profile_logged_out_hint),
            textAlign = TextAlign.Center,
            style = Typography.textStyle03
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.ic_support), contentDescription = "")
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = stringResource(R.string.profile_user_guest_new),
                style = Typography.textStyle01.copy(
                    color = Colors.palette03,
                    fontSize = 16.sp
                )
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        StyledButton(
            label = stringResource(id = R.string.profile_login_button),
            onClick = onLoginClicked
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
