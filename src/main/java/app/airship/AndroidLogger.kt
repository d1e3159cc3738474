/*
 * Sends log calls to Android logging; calls with a throwable go through LogInstrumentation at each
 * level except ASSERT, which uses Log.wtf.
 */
package app.airship

import android.util.Log
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
internal class AndroidLogger : LogHandler {

    override fun log(
        tag: String,
        priority: Int,
        throwable: Throwable?,
        message: () -> String
    ) {
        // With no throwable, Log.println takes any priority except ASSERT, which is sent to
        // Log.wtf instead.
        if (throwable == null) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message())
            } else {
                Log.println(priority, tag, message())
            }
            return
        }
        // A priority matching no branch logs nothing, and message is never called.
        when (priority) {
            Log.VERBOSE -> LogInstrumentation.v(tag, message(), throwable)
            Log.DEBUG -> LogInstrumentation.d(tag, message(), throwable)
            Log.INFO -> LogInstrumentation.i(tag, message(), throwable)
            Log.WARN -> LogInstrumentation.w(tag, message(), throwable)
            Log.ERROR -> LogInstrumentation.e(tag, message(), throwable)
            Log.ASSERT -> Log.wtf(tag, message(), throwable)
        }
    }
}
