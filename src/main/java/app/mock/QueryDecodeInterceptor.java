/*
 * Rewrites each encoded question mark "%3F" in the request URL back to "?" and sends the rebuilt
 * request on, so a/b%3Fx=1 becomes a/b?x=1.
 */
package app.mock;


import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public final class QueryDecodeInterceptor implements Interceptor {
  @Override
  public final Response intercept(final Interceptor.Chain chain) throws IOException {
    final Request request = chain.request();
    // Only the upper-case form is replaced; "%3f" stays as it is.
    final String url = request.url().toString().replace("%3F", "?");
    final Request.Builder builder = request.newBuilder();
    builder.url(url);
    return chain.proceed(OkHttp3Instrumentation.build(builder));
  }
}
