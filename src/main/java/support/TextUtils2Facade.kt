package support

/**
 * The argument check of TextUtils2.kt, called through the class name.
 */
object TextUtils2 {

    /** Throws [IllegalArgumentException] when [condition] is false. */
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }
}
