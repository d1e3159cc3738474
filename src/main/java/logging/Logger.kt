package logging

import android.util.Log

/**
 * The app's logger: writes each message through [android.util.Log] under its tag. A message with
 * arguments is a [String.format] pattern; a throwable is written after the message with its stack
 * trace. The companion is the static facade (`Logger.debug(...)`, `Logger.instance`).
 */
open class Logger(private val tag: String) {

    // Log.VERBOSE
    fun verbose(message: String?, vararg args: Any?) = write(Log.VERBOSE, null, message, args)
    fun verbose(t: Throwable?, message: String?, vararg args: Any?) = write(Log.VERBOSE, t, message, args)
    fun verbose(t: Throwable?) = write(Log.VERBOSE, t, null, NO_ARGS)

    // Log.DEBUG
    fun d(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun d(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)
    fun d(t: Throwable?) = write(Log.DEBUG, t, null, NO_ARGS)
    fun debug(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun debug(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)
    fun debug(t: Throwable?) = write(Log.DEBUG, t, null, NO_ARGS)
    fun log(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun log(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)
    fun log(t: Throwable?) = write(Log.DEBUG, t, null, NO_ARGS)
    fun l(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun l(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)
    fun l(t: Throwable?) = write(Log.DEBUG, t, null, NO_ARGS)
    fun writeLine(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun writeLine(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)
    fun writeLine(t: Throwable?) = write(Log.DEBUG, t, null, NO_ARGS)
    fun logMessage(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun logMessage(t: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, t, message, args)
    fun logMessage(t: Throwable?) = write(Log.DEBUG, t, null, NO_ARGS)

    // Log.INFO
    fun i(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
    fun i(t: Throwable?, message: String?, vararg args: Any?) = write(Log.INFO, t, message, args)
    fun i(t: Throwable?) = write(Log.INFO, t, null, NO_ARGS)
    fun info(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
    fun info(t: Throwable?, message: String?, vararg args: Any?) = write(Log.INFO, t, message, args)
    fun info(t: Throwable?) = write(Log.INFO, t, null, NO_ARGS)
    fun logInfo(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
    fun logInfo(t: Throwable?, message: String?, vararg args: Any?) = write(Log.INFO, t, message, args)
    fun logInfo(t: Throwable?) = write(Log.INFO, t, null, NO_ARGS)

    // Log.WARN
    fun w(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    fun w(t: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, t, message, args)
    fun w(t: Throwable?) = write(Log.WARN, t, null, NO_ARGS)
    fun warn(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    fun warn(t: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, t, message, args)
    fun warn(t: Throwable?) = write(Log.WARN, t, null, NO_ARGS)
    fun warning(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    fun warning(t: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, t, message, args)
    fun warning(t: Throwable?) = write(Log.WARN, t, null, NO_ARGS)
    fun warnWithThrowable(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    fun warnWithThrowable(t: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, t, message, args)
    fun warnWithThrowable(t: Throwable?) = write(Log.WARN, t, null, NO_ARGS)

    // Log.ERROR
    fun e(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun e(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun e(t: Throwable?) = write(Log.ERROR, t, null, NO_ARGS)
    fun error(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun error(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun error(t: Throwable?) = write(Log.ERROR, t, null, NO_ARGS)
    fun severe(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun severe(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun severe(t: Throwable?) = write(Log.ERROR, t, null, NO_ARGS)
    fun exception(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun exception(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun exception(t: Throwable?) = write(Log.ERROR, t, null, NO_ARGS)
    fun logError(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun logError(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun logError(t: Throwable?) = write(Log.ERROR, t, null, NO_ARGS)
    fun logException(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun logException(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun logException(t: Throwable?) = write(Log.ERROR, t, null, NO_ARGS)
    fun logThrowable(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun logThrowable(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun logThrowable(t: Throwable?) = write(Log.ERROR, t, null, NO_ARGS)
    fun report(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun report(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun report(t: Throwable?) = write(Log.ERROR, t, null, NO_ARGS)
    fun errorMessage(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun errorMessage(t: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, t, message, args)
    fun errorMessage(t: Throwable?) = write(Log.ERROR, t, null, NO_ARGS)

    private fun write(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
        var text = if (message != null && args.isNotEmpty()) String.format(message, *args) else message
        if (t != null) {
            val trace = Log.getStackTraceString(t)
            text = if (text.isNullOrEmpty()) trace else text + "\n" + trace
        }
        Log.println(priority, tag, text ?: "")
    }

    companion object : Logger("App") {
        private val NO_ARGS = emptyArray<Any?>()

        @JvmField
        val instance: Logger = this
    }
}
