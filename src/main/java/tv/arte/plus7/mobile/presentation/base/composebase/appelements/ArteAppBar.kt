/*
 * Builds the screen's top bar in Compose: a title read from observed state, an optional
 * close-style up icon, and one action per menu item, with a divider underneath. ArteAppBar builds
 * a TopAppBar from TopAppBarTitle, TopAppBarIcon and MenuItemFactory. It hands the same click
 * callback to every action, so the caller decides what each MenuItemType does. The bar's height
 * comes from the device configuration and is shared with the up icon, so the two always match.
 */
package tv.arte.plus7.mobile.presentation.base.composebase.appelements

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import app.theme.Colors
import app.theme.Typography
import app.ui.navigation.MenuItemType
import com.google.android.gms.cast.framework.CastButtonFactory
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.compose.theme.LocalDeviceConfiguration

/**
 * Actions appear in the order of menuItems, and an empty list leaves the actions slot with no
 * content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArteAppBar(
    title: State<String>,
    showUpArrow: Boolean = true,
    onUpArrowClick: () -> Unit = {},
    menuItems: List<MenuItemType>,
    onMenuItemClicked: (MenuItemType) -> Unit
) {
    Column() {
        // When showUpArrow is false, an empty composable fills the navigation slot, so no tap
        // target is drawn there.
        val navIcon: @Composable () -> Unit = if (showUpArrow) {
            { TopAppBarIcon(onUpArrowClick) }
        } else {
            {}
        }

        // TopAppBarIcon reads this same appBarHeight, which keeps its square target exactly as
        // tall as the expanded bar.
        val height = LocalDeviceConfiguration.current.appBarHeight
        val defaultColors = TopAppBarDefaults.topAppBarColors()
        // Both container colours are the same palette entry, so the bar keeps one colour whether
        // or not content is scrolled beneath it.
        val colors = defaultColors.copy(
            containerColor = Colors.palette04,
            scrolledContainerColor = Colors.palette04,
        )
        // The behaviour is created here and not returned, so nothing outside can connect a
        // scrolling container to it, and the bar stays at its full height.
        val pinnedScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

        TopAppBar(
            title = { TopAppBarTitle(title) },
            navigationIcon = navIcon,
            actions = { menuItems.forEach { MenuItemFactory(item = it, onClick = onMenuItemClicked) } },
            expandedHeight = height,
            colors = colors,
            scrollBehavior = pinnedScrollBehavior
        )
        // The divider sits in the Column below the bar, so the whole element is the bar's height
        // plus the divider's thickness.
        HorizontalDivider(color = Colors.palette14)
    }
}

@Composable
fun MenuItemFactory(item: MenuItemType, onClick: (MenuItemType) -> Unit) {
    when (item) {
        is MenuItemType.ChromeCastItem -> {
            // The factory runs once, when the view is created, so the listener keeps the item and
            // onClick from that first composition. The button offers the cast context's devices.
            AndroidView(
                factory = {
                    val button = MediaRouteButton(it).also { b -> CastButtonFactory.setUpMediaRouteButton(it.applicationContext, b) }
                    button.setOnClickListener { onClick(item) }
                    button
                }
            )
        }
        // Share and delete: the item's icon, labelled with its word.
        else -> IconButton(onClick = { onClick(item) }) {
            // Every item that is neither ChromeCastItem nor ShareItem lands here with the delete
            // icon and label.
            val (icon, label) = if (item is MenuItemType.ShareItem) R.drawable.ic_share to R.string.action__share else R.drawable.ic_delete to R.string.dialog_button_delete
            Image(painter = painterResource(id = icon), contentDescription = stringResource(label))
        }
    }
}


@Composable
fun TopAppBarIcon(onUpArrowClick: () -> Unit) {
    // The bar's height with a 1:1 ratio makes a square tap target as tall as the bar (the bar
    // measures its icon against the page's height). Clipping before clickable keeps the ripple
    // circular.
    Box(
        modifier = Modifier
            .height(LocalDeviceConfiguration.current.appBarHeight)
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

@Composable
fun TopAppBarTitle(title: State<String>) {
    // Reading title.value inside this composable limits recomposition to the title when the state
    // changes. fillMaxWidth stretches the text across the title slot, and the copied style
    // overrides the font size to 20sp.
    Text(
        modifier = Modifier
            .padding(start = 4.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        text = title.value,
        style = Typography.textStyle06.copy(color = Colors.palette03, fontSize = 20.sp)
    )
}
