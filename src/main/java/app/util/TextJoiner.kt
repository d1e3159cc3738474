package app.util

/** Joins text parts end to end, with no separator of its own. */
object TextJoiner {
    fun join(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
