/*
 * Wraps a player factory and a Context into a no-argument function that builds a new Player on
 * each call.
 */
package tv.arte.plus7.compose.player

import android.content.Context
import androidx.media3.common.Player

internal class CreatePlayerAction(
    private val factory: (Context) -> Player,
    private val currentContext: Context
) : () -> Player {

    override fun invoke() = factory(currentContext)
}
