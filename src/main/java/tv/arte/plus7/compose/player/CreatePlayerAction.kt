package tv.arte.plus7.compose.player

import android.content.Context
import q3.b0_2

/**
 * Each call runs the factory again with the context captured at construction.
 */
internal class CreatePlayerAction(
    private val factory: (Context) -> b0_2,
    private val currentContext: Context
) : () -> b0_2 {

    override fun invoke() = factory(currentContext)
}
