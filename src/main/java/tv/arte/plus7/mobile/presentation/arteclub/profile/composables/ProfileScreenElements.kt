/*
 * Stateless building blocks for the profile screen. One is an age-verification block whose button
 * state, click target and status text all come from the single verification status passed in. The
 * other is a centered login prompt for logged-out users, with a logo row and an activate button.
 * Both apply the caller's modifier to their root Column and only forward clicks to the supplied
 * callbacks.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import theme.ColorTextPrimary
import theme.ColorTextSecondary
import theme.TextStyleCardTitle
import theme.TextStyleCategoryLegend
import theme.TextStyleTitle
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.arteclub.profile.model.UserProfileInfo
import tv.arte.plus7.mobile.presentation.compose.component.FilledButton
import tv.arte.plus7.mobile.presentation.compose.component.RowButton

@Composable
fun AgeVerificationBlock(
    modifier: Modifier = Modifier,
    verificationStatus: UserProfileInfo.AgeVerificationStatus,
    onAgeVerificationClicked: () -> Unit,
    onResetVerificationClicked: () -> Unit
) {
    Column(
        modifier = modifier,
    ) {
        // The button is disabled once verified; during verification or after rejection it
        // restarts the verification instead of starting a new one.
        RowButton(
            text = stringResource(id = R.string.verify_age),
            enabled = verificationStatus != UserProfileInfo.AgeVerificationStatus.VERIFIED,
            onClick = if (verificationStatus == UserProfileInfo.AgeVerificationStatus.NOT_VERIFIED) {
                // Example: for REJECTED, enabled is true because REJECTED differs from VERIFIED,
                // and onClick is onResetVerificationClicked because the status is not
                // NOT_VERIFIED. For VERIFIED, onClick is also the reset callback, but the disabled
                // button never calls it.
                onAgeVerificationClicked
            } else {
                onResetVerificationClicked
            },
        )
        Spacer(modifier = Modifier.height(8.dp))
        // This when is used as an expression on the enum with no else branch, so it must cover
        // every status; adding a status to AgeVerificationStatus will not compile until a text is
        // chosen here.
        val textId = when (verificationStatus) {
            UserProfileInfo.AgeVerificationStatus.VERIFIED -> R.string.age_verified_18
            UserProfileInfo.AgeVerificationStatus.NOT_VERIFIED -> R.string.age_not_verified
            UserProfileInfo.AgeVerificationStatus.VERIFYING -> R.string.age_verifying
            UserProfileInfo.AgeVerificationStatus.REJECTED -> R.string.age_verification_rejected
        }
        // The status line sits 8.dp below the button, indented 32.dp at the start and 16.dp at the
        // end, in the secondary text colour at 14.sp, which overrides the legend style's own
        // colour and size.
        Text(
            modifier = Modifier.padding(start = 32.dp, end = 16.dp),
            text = stringResource(id = textId),
            style = TextStyleCategoryLegend.copy(
                color = ColorTextSecondary,
                fontSize = 14.sp
            )
        )
    }
}

@Composable
fun LoginSection(
    modifier: Modifier = Modifier,
    onLoginClicked: () -> Unit
) {
    // fillMaxWidth is chained after the caller's modifier, so CenterHorizontally centres the
    // children across the full available width and not just the widest child.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.not_logged_user_hint),
            style = TextStyleCardTitle,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The logo and the club title share one row, centred horizontally and vertically so the
        // image and text line up on a common centre line, with 12.dp between them.
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(id = R.drawable.arte_club_gold), "")
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = stringResource(R.string.arte_club),
                style = TextStyleTitle.copy(
                    color = ColorTextPrimary,
                    fontSize = 16.sp
                )
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The activate button calls onLoginClicked directly; the section keeps no state, so
        // anything that happens after login is up to the caller.
        FilledButton(
            text = stringResource(R.string.activate_now),
            onClick = onLoginClicked
        )
        // The trailing 24.dp spacer leaves room below the button inside the column, matching the
        // gap above it.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
