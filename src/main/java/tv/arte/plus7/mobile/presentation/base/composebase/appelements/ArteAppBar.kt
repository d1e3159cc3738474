package tv.arte.plus7.mobile.presentation.base.composebase.appelements

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import style.ArteColors
import style.ArteTypography
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.compose.theme.LocalDeviceConfiguration

@Composable
fun ArteAppBar(
    title: State<String>,
    showUpArrow: Boolean = true,
    onUpArrowClick: () -> Unit = {},
    menuItems: List<ArteMenuItem>,
    onMenuItemClicked: (ArteMenuItem) -> Unit
) {
    Column() {
        // Without the up arrow an empty slot is passed, so no navigation icon is shown.
        val navIcon: @Composable () -> Unit = if (showUpArrow) {
            { TopAppBarIcon(onUpArrowClick) }
        } else {
            {}
        }

        val height = LocalDeviceConfiguration.current.appBarHeight
        val defaultColors = TopAppBarDefaults.topAppBarColors()
        // The scrolled color matches the normal one, so the bar does not change color when content
        // scrolls under it.
        val colors = defaultColors.copy(
            containerColor = ArteColors.appBarBackground,
            scrolledContainerColor = ArteColors.appBarBackground,
        )
        val pinnedScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

        TopAppBar(
            title = { TopAppBarTitle(title) },
            navigationIcon = navIcon,
            actions = { menuItems.forEach { MenuItemFactory(item = it, onClick = onMenuItemClicked) } },
            expandedHeight = height,
            colors = colors,
            scrollBehavior = pinnedScrollBehavior
        )
        HorizontalDivider(color = ArteColors.divider)
    }
}

@Composable
fun MenuItemFactory(item: ArteMenuItem, onClick: (ArteMenuItem) -> Unit) {
    when (item) {
        is ArteMenuItem.Cast -> {
            // The factory runs once, when the view is created, so the listener keeps the item and
            // onClick from that first composition. item.button.view must be a MediaRouteButton or
            // the cast throws.
            AndroidView(
                factory = {
                    val button = item.button.view as MediaRouteButton
                    button.setOnClickListener { onClick(item) }
                    button
                }
            )
        }
    }
}


@Composable
fun TopAppBarIcon(onUpArrowClick: () -> Unit) {
    // Filling the height with a 1:1 ratio makes a square tap target as tall as the bar. Clipping
    // before clickable keeps the ripple circular.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .aspectRatio(1f)
            .padding(6.dp)
            .clip(CircleShape)
            .clickable { onUpArrowClick() },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_close_x3),
            contentDescription = "",
            modifier = Modifier
        )
    }
}

/**
 * Takes State rather than String so the value is read here, and a title change recomposes only
 * this text.
 */
@Composable
fun TopAppBarTitle(title: State<String>) {
    Text(
        modifier = Modifier
            .padding(start = 4.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        text = title.value,
        style = ArteTypography.appBarTitle.copy(color = ArteColors.appBarTitle, fontSize = 20.sp)
    )
}
