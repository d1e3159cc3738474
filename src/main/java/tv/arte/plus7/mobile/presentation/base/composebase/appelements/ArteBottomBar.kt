/*
 * Hosts a view-based BottomNavigationView inside Compose, inflated from one of two layouts chosen
 * by isInEuropeMode. Taps are reported as BottomBarItem values built from menu item ids. The
 * caller drives the selection through selectedItem.
 */
package tv.arte.plus7.mobile.presentation.base.composebase.appelements

import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import bottombar.BottomBarItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import tv.arte.plus7.R

@Composable
fun ArteBottomBar(
    isInEuropeMode: Boolean,
    selectedItem: Int,
    clickListener: (BottomBarItem) -> Unit,
) {
    val context = LocalContext.current
    val inflater = LayoutInflater.from(context)
    // The view is kept across recompositions for the same context and mode. The FrameLayout only
    // supplies layout params, because attachToRoot is false.
    val navigationView = remember(context, isInEuropeMode) {
        inflater.inflate(
            if (isInEuropeMode) R.layout.view_bottom_bar_europe else R.layout.view_bottom_bar,
            FrameLayout(context),
            false
        ) as BottomNavigationView
    }

    val onItemSelected = remember(clickListener) {
        { item: MenuItem ->
            clickListener(BottomBarItem(item.itemId))
            // Returning false stops the view from highlighting the tapped item itself, so the
            // highlight moves only when selectedItem changes and update runs.
            false
        }
    }
    AndroidView(
        factory = { navigationView },
        update = { view ->
            view.setOnItemSelectedListener(null)
            // Set before the listener is attached, so the selection does not report a click.
            view.selectedItemId = selectedItem
            view.setOnItemSelectedListener(onItemSelected)
        }
    )
}
