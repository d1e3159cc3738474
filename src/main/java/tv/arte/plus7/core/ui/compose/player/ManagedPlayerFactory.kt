/*
 * Binds a context-taking Player factory to one stored context as a parameterless supplier.
 */
package tv.arte.plus7.core.ui.compose.player

import android.content.Context
import androidx.media3.common.Player

internal class ManagedPlayerFactory(
    private val factory: (Context) -> Player,
    private val currentContext: Context
): () -> Player {
    /**
     * Every call reruns the factory; results are not cached here.
     */
    override fun invoke(): Player = factory(currentContext)
}
