/*
 * Contract for a teaser view that plays clips. It attaches an ExoPlayer, reports whether it holds
 * one, loads an image into a view, and shows, hides or sets a thumbnail against a container.
 */
package tv.arte.plus7.core.ui.teaserview;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.exoplayer.ExoPlayer;

public interface TeaserPlaybackView {

    void attachPlayer(ExoPlayer exoPlayer);

    void hideThumbnail(ImageView imageView, FrameLayout frameLayout);

    void loadImage(ImageView imageView, kotlin.jvm.functions.Function0<kotlin.Unit> source);

    void setThumbnail(ImageView imageView, FrameLayout frameLayout, boolean visible);

    void showThumbnail(ImageView imageView, FrameLayout frameLayout);

    boolean hasPlayer();
}
