package menu

/**
 * Receives each new value of an observed source (TeaserProgressObserver's kind 0).
 */
fun interface ListenerCallback {
    fun onValueChanged(value: Any?)
}
