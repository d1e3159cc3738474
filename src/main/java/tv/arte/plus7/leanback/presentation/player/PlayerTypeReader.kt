package tv.arte.plus7.leanback.presentation.player

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import tv.arte.plus7.core.ui.playback.PlayerType

/** Reads the player type from the player screen's arguments through the typed reader of API 33. */
object PlayerTypeReader {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun read(bundle: Bundle): PlayerType? =
        bundle.getSerializable("PLAYER_FRAGMENT_PLAYER_TYPE", PlayerType::class.java)
}
