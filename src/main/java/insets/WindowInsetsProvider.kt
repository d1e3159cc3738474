package insets

import android.content.Context
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat

/**
 * Builds an [WindowInsetsCompat] from the insets of the context's current window metrics.
 */
object WindowInsetsProvider {
    /**
     * currentWindowMetrics needs API 30. The !! throws if the WindowManager service is
     * unavailable.
     */
    fun getInsets(context: Context): WindowInsetsCompat =
        WindowInsetsCompat.toWindowInsetsCompat(
            context.getSystemService(WindowManager::class.java)!!
                .currentWindowMetrics.windowInsets,
            null
        )
}
