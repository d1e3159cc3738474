/*
 * Reads the player type stored under EXTRA_DETAILS_PLAYER_TYPE. The typed getSerializable overload
 * needs API 33.
 */
package tv.arte.plus7.mobile.presentation.playback;

import android.os.Bundle;

import java.io.Serializable;

import tv.arte.plus7.core.ui.playback.PlayerType;

public final class PlayerTypeArguments {

    public static PlayerType getPlayerType(Bundle bundle) {
        return bundle.getSerializable("EXTRA_DETAILS_PLAYER_TYPE", PlayerType.class);
    }
}
