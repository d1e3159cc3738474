/*
 * Opens HttpURLConnections for https Uris only, passing each through the New Relic connection
 * instrumentation and setting a 15-second connect timeout and a 10-second read timeout. Redirects
 * are not followed. Callers share the single INSTANCE.
 */
package app.net;

import app.checks.Preconditions;

import android.net.Uri;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

@Instrumented
public final class SecureConnectionOpener
{
    public static final SecureConnectionOpener INSTANCE = new SecureConnectionOpener();

    public static final int CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(15);
    public static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);

    public final HttpURLConnection openConnection2(Uri url) throws IOException {
        Preconditions.checkNotNull(url, "url must not be null");

        // The scheme test is case-sensitive, so only a scheme of exactly lowercase "https" gets
        // past this point and reaches the URL parsing.
        Preconditions.checkArgument("only https connections are permitted", "https".equals(url.getScheme()));

        URLConnection connection = URLConnectionInstrumentation.openConnection(new URL(url.toString()).openConnection());

        // A connection that is not HTTP-based would fail here with ClassCastException.
        HttpURLConnection httpConnection = (HttpURLConnection) connection;
        httpConnection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        httpConnection.setReadTimeout(READ_TIMEOUT_MS);

        // A 3xx response is handed back to the caller rather than followed, so the request cannot
        // silently move to another URL or scheme.
        httpConnection.setInstanceFollowRedirects(false);

        return httpConnection;
    }
}
