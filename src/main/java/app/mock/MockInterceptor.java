/*
 * Answers selected HTTP calls from JSON files in the app's assets instead of the network.
 * intercept logs the path of every request. When mocking is on and the path matches, it builds a
 * 200 response from a file under mock_endpoints/emac; any other request goes on down the chain
 * unchanged.
 */
package app.mock;

import app.logging.AppLogger;
import app.paths.PathBuilder;
import app.settings2.BuildConfigValues;
import app.util.CallbackAdapter;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@Instrumented
public final class MockInterceptor implements Interceptor {
  public final Context context;
  public final BuildConfigValues mockSettings;

  public MockInterceptor(final Context context, final BuildConfigValues mockSettings) {
    this.context = context;
    this.mockSettings = mockSettings;
  }

  @Override
  public Response intercept(final Interceptor.Chain chain) throws IOException {
    final Request request = chain.request();
    final java.util.List<String> pathSegments = request.url().pathSegments();
    Object[] objArr = new Object[1];

    objArr[0] = pathSegments.toString();
    AppLogger.logger.log("Mocking request: %s", objArr);

    // The path needs at least six segments, with "test" at index 3: /a/b/c/test/fr/config yields
    // country "fr" and name "config".
    if (mockSettings.isMockEnabled() && pathSegments.size() > 5 && pathSegments.get(3).equals("test")) {
      final String country = pathSegments.get(4);
      final String name = pathSegments.get(5);
      String assetDir = PathBuilder.concat("mock_endpoints/emac/", country);
      // When the country folder lacks the file, the "de" folder is used; if the name is absent
      // there too, opening the asset fails with an IOException.
      if (!Arrays.asList(context.getResources().getAssets().list(assetDir)).contains(name)) {
        assetDir = "mock_endpoints/emac/de";
      }
      final ResponseBody body = ResponseBody.create(MediaType.get("application/json"),
              loadAssetAsString(context, CallbackAdapter.concat3(assetDir, "/", name)));
      // The response is made up locally with HTTP/1.1, code 200 and message OK, and chain.proceed
      // is not called.
      final Response.Builder builder = new Response.Builder()
              .protocol(Protocol.HTTP_1_1)
              .code(HttpURLConnection.HTTP_OK)
              .request(request)
              .message("OK");
      return (builder == null ? builder.body(body) : OkHttp3Instrumentation.body(builder, body)).build();
    }
    return chain.proceed(request);
  }

  /**
   * readLine drops line breaks, so a multi-line file comes back joined on one line; the stream is
   * closed in finally even when reading fails.
   */
  private String loadAssetAsString(final Context context, final String path) throws IOException {
    final InputStream inputStream = context.getResources().getAssets().open(path);
    try {
      final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
      String line;
      final StringBuilder builder = new StringBuilder();
      while (true) {
        if ((line = bufferedReader.readLine()) == null) break;
        builder.append(line);
      }
      return ResponseBody.create(MediaType.get("application/json"), builder.toString()).string();
    } finally {
      inputStream.close();
    }
  }
}
