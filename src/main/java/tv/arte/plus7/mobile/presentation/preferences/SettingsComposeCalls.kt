package tv.arte.plus7.mobile.presentation.preferences

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The Compose calls of the settings list's Java composables that take inline-class arguments
 * (Dp, Color): their JVM names can't be called from Java, so the Java bodies call these.
 */
object SettingsComposeCalls {

    /** The settings list's 12 dp padding. */
    @JvmStatic
    fun listPadding(modifier: Modifier): Modifier = modifier.padding(12.dp)

    /** The surface the settings list is drawn on, in the theme's default colours. */
    @JvmStatic
    @Composable
    fun surface(modifier: Modifier, content: @Composable () -> Unit) {
        Surface(modifier = modifier, content = content)
    }
}
