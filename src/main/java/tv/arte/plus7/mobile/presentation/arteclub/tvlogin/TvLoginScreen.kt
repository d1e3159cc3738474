/*
 * Places the code display on a Material Surface for themed background and content colour; the
 * caller's modifier applies to the surface only.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TvCodeScreen(
    modifier: Modifier = Modifier,
    tvCode: String,
) {
    Surface(
        modifier = modifier,
    ) {
        TvCodeContent(
            tvCode = tvCode,
        )
    }
}
