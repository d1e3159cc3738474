package tv.arte.plus7.core.tracking.crash

import android.util.Log

/**
 * Reports non-fatal errors. Each report is written at error level under the "CrashHandler" tag:
 * the optional message, then each custom key as `key=value`, then the stack trace. The member
 * names below are the ones the callers use; each one is [record] with a message, or with keys.
 */
object CrashHandler {

    private const val TAG = "CrashHandler"

    /** Reports [throwable] with an optional [message] placed before it. */
    @JvmStatic
    fun record(throwable: Throwable) = write(throwable, null, emptyArray())

    @JvmStatic
    fun record(throwable: Throwable, message: String?) = write(throwable, message, emptyArray())

    /** Reports [throwable] with custom keys; a key is sent even when its value is empty. */
    @JvmStatic
    fun record(throwable: Throwable, vararg keys: Pair<String, String>) = write(throwable, null, keys)

    @JvmStatic fun report(throwable: Throwable) = record(throwable)
    @JvmStatic fun report(throwable: Throwable, message: String?) = record(throwable, message)
    @JvmStatic fun reportException(throwable: Throwable) = record(throwable)
    @JvmStatic fun reportException(throwable: Throwable, message: String?) = record(throwable, message)
    @JvmStatic fun reportPlaybackException(throwable: Throwable) = record(throwable)
    @JvmStatic fun log(throwable: Throwable) = record(throwable)
    @JvmStatic fun handle(throwable: Throwable) = record(throwable)
    @JvmStatic fun logAndSendException(throwable: Throwable) = record(throwable)
    @JvmStatic fun logException(throwable: Throwable) = record(throwable)
    @JvmStatic fun logException(throwable: Throwable, message: String?) = record(throwable, message)
    @JvmStatic fun recordException(throwable: Throwable) = record(throwable)
    @JvmStatic fun recordException(throwable: Throwable, message: String?) = record(throwable, message)
    @JvmStatic fun recordException(throwable: Throwable, vararg keys: Pair<String, String>) = record(throwable, *keys)
    @JvmStatic fun recordCrash(throwable: Throwable, vararg keys: Pair<String, String>) = record(throwable, *keys)
    @JvmStatic fun recordWithKeys(throwable: Throwable, vararg keys: Pair<String, String>) = record(throwable, *keys)
    @JvmStatic fun recordExceptionWithExtras(throwable: Throwable, vararg keys: Pair<String, String>) = record(throwable, *keys)

    /** The message-first forms. */
    @JvmStatic fun reportError(message: String?, throwable: Throwable) = record(throwable, message)
    @JvmStatic fun recordError(message: String?, throwable: Throwable) = record(throwable, message)
    @JvmStatic fun logError(message: String?, throwable: Throwable) = record(throwable, message)

    private fun write(throwable: Throwable, message: String?, keys: Array<out Pair<String, String>>) {
        val text = StringBuilder()
        if (!message.isNullOrEmpty()) text.append(message).append('\n')
        for ((key, value) in keys) text.append(key).append('=').append(value).append('\n')
        text.append(Log.getStackTraceString(throwable))
        Log.e(TAG, text.toString())
    }
}
