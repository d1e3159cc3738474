package insets

import android.content.Context
import android.view.WindowManager
import androidx.core.view.i0_2

/**
 * Builds an [i0_2] from the insets of the context's current window metrics.
 */
object WindowInsetsProvider {
    /**
     * currentWindowMetrics needs API 30. The !! throws if the WindowManager service is
     * unavailable.
     */
    fun getInsets(context: Context): i0_2 =
        i0_2.g(
            null,
            context.getSystemService(WindowManager::class.java)!!
                .currentWindowMetrics.windowInsets
        )
}
