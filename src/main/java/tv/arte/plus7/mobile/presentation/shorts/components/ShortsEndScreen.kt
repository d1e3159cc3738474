/*
 * Renders the screen that closes the shorts feed: a replay icon, a title, a swipe hint and a
 * button whose click goes to the caller. When the page becomes current, it reports a page code
 * through setPageCode. All vertical spacing is a fraction of the screen height, so the layout
 * scales with the device.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.ButtonTextStyle
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.compose.component.CustomIconButton

@Composable
fun ShortsEndScreen(
    modifier: Modifier = Modifier,
    isCurrentPage: Boolean,
    onButtonClick: () -> Unit,
    setPageCode: (String) -> Unit
) {
    // Keyed on isCurrentPage, the effect reruns only when the flag changes. SHORTS_END is reported
    // once each time this page becomes current, and nothing is reported when it stops being
    // current.
    LaunchedEffect(isCurrentPage) {
        if (isCurrentPage) setPageCode("SHORTS_END")
    }
    Column(
        modifier.background(color = AppColors.background, shape = RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Spacing is proportional to the screen height in dp
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        // With a screen height of 800 dp, the icon sits 140 dp from the top, and the spacers below
        // come to 32, 24 and 48 dp.
        ShortsOnboardingIcon(
            Modifier.padding(top = (screenHeightDp * 0.175f).dp),
            painterResource(R.drawable.ic_replay)
        )
        Spacer(Modifier.height((screenHeightDp * 0.04f).dp))
        ShortsOnboardingTitle(text = stringResource(R.string.shorts_end_title))
        Spacer(Modifier.height((screenHeightDp * 0.03f).dp))
        ShortsOnboardingBody(text = stringResource(R.string.shorts_end_swipe_hint))
        Spacer(Modifier.height((screenHeightDp * 0.06f).dp))
        CustomIconButton(
            onClick = onButtonClick,
            icon = painterResource(R.drawable.ic_backspace),
            label = stringResource(R.string.shorts_end_button),
            textStyle = ButtonTextStyle.copy(fontSize = 15.sp)
        )
    }
}
