/*
 * Every public method is a one-line alias that fixes a priority from android.util.Log (VERBOSE,
 * DEBUG, INFO, WARN or ERROR) and hands its throwable, message and arguments to the private write.
 * write builds the text and prints it under the instance's tag. The overloads come in threes per
 * name: message with arguments, throwable then message with arguments, and throwable alone. The
 * tag, fixed at construction, is the only state an instance holds, and the companion is such an
 * instance itself.
 */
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
    /**
     * The throwable comes first so it is not taken as a format argument; its stack trace is
     * written on a new line after the formatted message.
     */
    fun verbose(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.VERBOSE, throwable, message, args)
    /**
     * Passes a null message and the shared empty array, so the text is the stack trace alone; a
     * null throwable here prints an empty message.
     */
    fun verbose(throwable: Throwable?) = write(Log.VERBOSE, throwable, null, NO_ARGS)

    // Log.DEBUG
    fun d(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun d(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, throwable, message, args)
    fun d(throwable: Throwable?) = write(Log.DEBUG, throwable, null, NO_ARGS)
    /**
     * debug, log, l, writeLine and logMessage below make the same DEBUG write as d; they differ
     * only in name.
     */
    fun debug(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun debug(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, throwable, message, args)
    fun debug(throwable: Throwable?) = write(Log.DEBUG, throwable, null, NO_ARGS)
    fun log(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun log(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, throwable, message, args)
    fun log(throwable: Throwable?) = write(Log.DEBUG, throwable, null, NO_ARGS)
    fun l(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun l(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, throwable, message, args)
    fun l(throwable: Throwable?) = write(Log.DEBUG, throwable, null, NO_ARGS)
    fun writeLine(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun writeLine(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, throwable, message, args)
    fun writeLine(throwable: Throwable?) = write(Log.DEBUG, throwable, null, NO_ARGS)
    fun logMessage(message: String?, vararg args: Any?) = write(Log.DEBUG, null, message, args)
    fun logMessage(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.DEBUG, throwable, message, args)
    fun logMessage(throwable: Throwable?) = write(Log.DEBUG, throwable, null, NO_ARGS)

    // Log.INFO
    fun i(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
    /**
     * info and logInfo make the same INFO write as i.
     */
    fun i(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.INFO, throwable, message, args)
    fun i(throwable: Throwable?) = write(Log.INFO, throwable, null, NO_ARGS)
    fun info(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
    fun info(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.INFO, throwable, message, args)
    fun info(throwable: Throwable?) = write(Log.INFO, throwable, null, NO_ARGS)
    fun logInfo(message: String?, vararg args: Any?) = write(Log.INFO, null, message, args)
    fun logInfo(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.INFO, throwable, message, args)
    fun logInfo(throwable: Throwable?) = write(Log.INFO, throwable, null, NO_ARGS)

    // Log.WARN
    fun w(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    fun w(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, throwable, message, args)
    fun w(throwable: Throwable?) = write(Log.WARN, throwable, null, NO_ARGS)
    /**
     * warn, warning and warnWithThrowable make the same WARN write as w, each with the same three
     * overloads.
     */
    fun warn(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    fun warn(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, throwable, message, args)
    fun warn(throwable: Throwable?) = write(Log.WARN, throwable, null, NO_ARGS)
    fun warning(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    fun warning(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, throwable, message, args)
    fun warning(throwable: Throwable?) = write(Log.WARN, throwable, null, NO_ARGS)
    fun warnWithThrowable(message: String?, vararg args: Any?) = write(Log.WARN, null, message, args)
    fun warnWithThrowable(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.WARN, throwable, message, args)
    fun warnWithThrowable(throwable: Throwable?) = write(Log.WARN, throwable, null, NO_ARGS)

    // Log.ERROR
    fun e(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun e(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, throwable, message, args)
    fun e(throwable: Throwable?) = write(Log.ERROR, throwable, null, NO_ARGS)
    /**
     * error, severe, exception, logError, logException, logThrowable, report and errorMessage make
     * the same ERROR write as e.
     */
    fun error(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun error(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, throwable, message, args)
    fun error(throwable: Throwable?) = write(Log.ERROR, throwable, null, NO_ARGS)
    fun severe(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun severe(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, throwable, message, args)
    fun severe(throwable: Throwable?) = write(Log.ERROR, throwable, null, NO_ARGS)
    fun exception(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun exception(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, throwable, message, args)
    fun exception(throwable: Throwable?) = write(Log.ERROR, throwable, null, NO_ARGS)
    fun logError(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun logError(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, throwable, message, args)
    fun logError(throwable: Throwable?) = write(Log.ERROR, throwable, null, NO_ARGS)
    fun logException(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun logException(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, throwable, message, args)
    fun logException(throwable: Throwable?) = write(Log.ERROR, throwable, null, NO_ARGS)
    fun logThrowable(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun logThrowable(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, throwable, message, args)
    fun logThrowable(throwable: Throwable?) = write(Log.ERROR, throwable, null, NO_ARGS)
    fun report(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun report(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, throwable, message, args)
    fun report(throwable: Throwable?) = write(Log.ERROR, throwable, null, NO_ARGS)
    fun errorMessage(message: String?, vararg args: Any?) = write(Log.ERROR, null, message, args)
    fun errorMessage(throwable: Throwable?, message: String?, vararg args: Any?) = write(Log.ERROR, throwable, message, args)
    fun errorMessage(throwable: Throwable?) = write(Log.ERROR, throwable, null, NO_ARGS)

    /**
     * The one path of every overload: it formats the message, appends the stack trace, then prints
     * at priority, which is one of Log's level constants.
     */
    private fun write(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
        // Formatting happens only when there are arguments: d("50% done") prints the text as is,
        // while d("id %s", 7) prints "id 7". A pattern needing an argument that is missing or of
        // the wrong kind makes String.format throw, and a null message stays null whatever the
        // arguments.
        var text = if (message != null && args.isNotEmpty()) String.format(message, *args) else message
        if (t != null) {
            val trace = Log.getStackTraceString(t)
            // With no text the trace stands alone; otherwise it follows on the next line, so "Load
            // failed" becomes "Load failed", a line break, then the trace.
            text = if (text.isNullOrEmpty()) trace else text + "\n" + trace
        }
        // Log.println needs a non-null message, so a call with neither message nor throwable
        // prints an empty one.
        Log.println(priority, tag, text ?: "")
    }

    /**
     * The companion is itself a Logger tagged "App", so Kotlin callers reach every method as
     * Logger.d(...) on it without creating an instance.
     */
    companion object : Logger("App") {
        /**
         * Shared empty arguments for the throwable-only overloads; being empty, it makes write
         * skip formatting.
         */
        private val NO_ARGS = emptyArray<Any?>()

        /**
         * A static field on Logger for Java callers, which otherwise reach the companion as
         * Logger.Companion.
         */
        @JvmField
        val instance: Logger = this
    }
}
