package tv.arte.plus7.viewmodel

/**
 * A value a screen handles once (an error to show): the observer reads it with [peek] and marks it
 * handled, so a redelivery after the view is created again is skipped.
 */
class Event<out T>(private val content: T) {

    /** Whether a screen has handled the value already. */
    var isHandled = false

    /** The value, handled or not. */
    fun peek(): T = content

    /** The value, handled or not (as [peek]). */
    fun getContent(): T = content

    /** The value if no screen has handled it yet (marking it handled), else null. */
    fun getContentIfNotHandled(): T? = if (isHandled) null else content.also { isHandled = true }
}
