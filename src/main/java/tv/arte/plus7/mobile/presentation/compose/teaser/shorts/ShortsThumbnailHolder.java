/*
 * Creates, once at class initialisation, a ComposableLambdaImpl around the shared
 * thumbnail-drawing function.
 */
package tv.arte.plus7.mobile.presentation.compose.teaser.shorts;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ShortsThumbnailHolder {
    public static final ComposableLambdaImpl thumbnail = new ComposableLambdaImpl(-1796929089, false, ShortsThumbnailContent.INSTANCE);
}
