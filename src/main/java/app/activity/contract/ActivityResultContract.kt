package app.activity.contract

import android.content.Context
import android.content.Intent

/**
 * Describes how to build the [Intent] for an activity started for a result and how to turn
 * the returned result code and [Intent] into an output of type [O].
 *
 * @param I the type of the input used to build the intent
 * @param O the result type returned by this contract
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Wrapping the value lets a null result be told apart from a null return, which means the
     * activity must still be started.
     */
    class SynchronousResult<T>(val value: T)

    /**
     * Creates the [Intent] for the given [input].
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Returns a result that is known without starting an activity, or `null` if there is none.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null

    /**
     * Converts the `resultCode` and `intent` into an output object of type [O].
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
