/*
 * Wraps an optional Uri.Builder so that appending a path does nothing and building returns null
 * when no base was set.
 */
package app.remoteconfig;

import android.net.Uri;

public final class UriBuilder
{
    public Uri.Builder builder;

    public final void appendPath(String path) {
        if (builder != null)
        {
            builder.appendEncodedPath(path);
        }
    }

    public final Uri build() {
        return builder == null ? null : builder.build();
    }
}
