/*
 * Maps a player video result whose failure may be any Failure subtype into one typed with plain
 * Failure.
 */
package tv.arte.plus7.mobile.service.player;

import tv.arte.plus7.core.model.player.PlayerVideoResult;
import tv.arte.plus7.core.model.result.Failure;
import tv.arte.plus7.core.model.result.Result2;

public interface PlayerResultTransformer {

    Result2<Failure, PlayerVideoResult> transform(Result2<? extends Failure, PlayerVideoResult> videoData);
}
