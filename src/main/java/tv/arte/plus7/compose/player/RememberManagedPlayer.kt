package tv.arte.plus7.compose.player

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player

/**
 * A player that exists while [lifecycleOwner] is started: built by [factory] on start, released on
 * stop and when the composable leaves the composition.
 */
@Composable
fun rememberManagedPlayer(lifecycleOwner: LifecycleOwner, factory: (Context) -> Player): State<Player?> {
    val context = LocalContext.current.applicationContext
    val playerManager = remember { PlayerManager(CreatePlayerAction(factory, context)) }
    DisposableEffect(lifecycleOwner, playerManager, effect = RememberManagedPlayerEffect(lifecycleOwner, playerManager))
    return playerManager.player
}
