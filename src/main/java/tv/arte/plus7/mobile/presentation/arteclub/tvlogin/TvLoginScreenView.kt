/*
 * Embeds the Compose TV code screen in a view layout. The code is held in Compose state, so
 * setting tvCode from view code recomposes the themed screen with the new value.
 */
package tv.arte.plus7.mobile.presentation.arteclub.tvlogin

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import tv.arte.plus7.mobile.presentation.compose.theme.AppTheme

class TvLoginScreenView(
        context: Context,
        attrs: AttributeSet?
) : AbstractComposeView(context, attrs) {
    private val tvCodeState = mutableStateOf("")

    var tvCode: String
        get() = tvCodeState.value
        set(value) {
            tvCodeState.value = value
        }

    @Composable
    override fun Content() {
        AppTheme {
            TvCodeScreen(tvCode = tvCodeState.value)
        }
    }
}
