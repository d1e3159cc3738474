package compat

import java.util.Collections

/**
 * The list helpers of CompatUtils.kt, called through the class name.
 */
object CompatUtils {

    /** An immutable list holding only [element]. */
    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

    /** A read-only list of [elements], in their order. */
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()
}
