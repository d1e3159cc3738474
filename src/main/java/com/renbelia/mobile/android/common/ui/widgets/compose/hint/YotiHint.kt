/*
 * Draws a one-line hint row whose leading icon follows a HintState and whose colours follow an
 * enabled flag. Hint lays out, left to right, a success icon, an error icon and the text. At most
 * one icon is visible, since each AnimatedVisibility tests a different state, and HintStateNone
 * shows neither. Colours and text style are read from the LocalYotiColors and LocalYotiTypography
 * composition locals, which the three previews supply through ProvideYotiTheme with default
 * colours and typography.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.hint

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import colorstate.withEnabledState
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.colors.LocalYotiColors
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.colors.YotiColorsDefaults
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.themes.ProvideYotiTheme
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.typography.LocalYotiTypography
import com.renbelia.mobile.android.common.ui.widgets.compose.theme.typography.YotiTypographyDefaults

/**
 * The hint string is shown as given; enabled only changes colours and does not hide or block
 * anything.
 */
@Composable
fun Hint(
    hint: String,
    state: HintState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The fixed 18 dp height fits the 16 dp icons, so an icon appearing or disappearing does not
    // change the row's height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Inside a Row, AnimatedVisibility by default fades and expands horizontally, so the icon
        // slides in and pushes the text right; going from Success to Error hides this icon while
        // the error one shows.
        AnimatedVisibility(
            visible = state is HintState.HintStateSuccess
        ) {
            // The tint is animated, so toggling enabled fades between the colours withEnabledState
            // returns for true and false instead of jumping.
            val iconColor by animateColorAsState(
                targetValue = LocalYotiColors.current.iconSuccess.withEnabledState(enabled)
            )
            // contentDescription is null, so accessibility services announce only the hint text,
            // not the icon.
            Icon(
                modifier = Modifier
                    .size(16.dp),
                painter = painterResource(id = R.drawable.yds_ic_approve),
                contentDescription = null,
                tint = iconColor
            )
        }
        // Mirrors the success branch, with the close icon and the error icon colour.
        AnimatedVisibility(
            visible = state is HintState.HintStateError
        ) {
            val iconColor by animateColorAsState(
                targetValue = LocalYotiColors.current.iconError.withEnabledState(enabled)
            )
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.drawable.yds_ic_close),
                contentDescription = null,
                tint = iconColor
            )
        }
        // Text colour picks between two separate theme colours rather than using withEnabledState,
        // and animates when enabled changes.
        val textColor by animateColorAsState(
            targetValue = if (enabled) {
                LocalYotiColors.current.typographyNeutralMid
            } else {
                LocalYotiColors.current.typographyNeutralMidDisabled
            }
        )
        // weight(1f) gives the text the width left after any visible icon, so it narrows as an
        // icon expands.
        Text(
            modifier = Modifier.fillMaxWidth().weight(1f),
            text = hint,
            style = LocalYotiTypography.current.bodySmall,
            color = textColor
        )
    }
}

/**
 * Renders the error state, showing the close icon before the text.
 */
@Preview(backgroundColor = 0xFFFFFF)
@Composable
fun HintPreviewOne() {
    ProvideYotiTheme(
        colors = YotiColorsDefaults.defaultColors(),
        typography = YotiTypographyDefaults.defaultTypography()
    ) {
        Hint(hint = "Hint text", state = HintState.HintStateError)
    }
}

/**
 * Renders the none state: text only, with no icon.
 */
@Preview(backgroundColor = 0xFFFFFF)
@Composable
fun HintPreviewTwo() {
    ProvideYotiTheme(
        colors = YotiColorsDefaults.defaultColors(),
        typography = YotiTypographyDefaults.defaultTypography()
    ) {
        Hint(hint = "Hint text", state = HintState.HintStateNone)
    }
}

/**
 * Renders the success state, showing the approve icon before the text.
 */
@Preview(backgroundColor = 0xFFFFFF)
@Composable
fun HintPreviewThree() {
    ProvideYotiTheme(
        colors = YotiColorsDefaults.defaultColors(),
        typography = YotiTypographyDefaults.defaultTypography()
    ) {
        Hint(hint = "Hint text", state = HintState.HintStateSuccess)
    }
}
