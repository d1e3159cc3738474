/*
 * Detaches the holder's PlayerView from the container, if one is attached, and then passes the
 * thumbnail to ViewExtensionsKt.visible.
 */
package tv.arte.plus7.core.ui.teaserview;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import kotlin.Unit;

import tv.arte.plus7.core.ui.extensions.ViewExtensionsKt;

public final class PlayerViewRemover implements kotlin.jvm.functions.Function0<Unit> {
    public final FrameLayout $container;
    /**
     * Holder whose playerView field is read and cleared here.
     */
    public final ClipPlayerViewImpl $holder;
    public final ImageView $thumbnail;

    public PlayerViewRemover(ClipPlayerViewImpl clipPlayerViewImpl, FrameLayout frameLayout, ImageView imageView) {
        this.$holder = clipPlayerViewImpl;
        this.$container = frameLayout;
        this.$thumbnail = imageView;
    }

    @Override
    public final Unit invoke() {
        PlayerView playerView = this.$holder.playerView;
        if (playerView != null) {
            this.$container.removeView(playerView);
            // Nulling the field makes a second call skip removal, while the thumbnail step below
            // still runs every time.
            this.$holder.playerView = null;
        }
        ViewExtensionsKt.visible(this.$thumbnail);
        return Unit.INSTANCE;
    }
}
