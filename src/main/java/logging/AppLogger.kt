package logging

/** The app's static logger facade; the named loggers below write under the same tag. */
object AppLogger : logging.Logger("App") {

    open class Logger internal constructor(tag: String) : logging.Logger(tag)

    class Delegate internal constructor(tag: String) : Logger(tag)

    @JvmField
    val logger = Logger("App")

    @JvmField
    val instance = logger

    @JvmField
    val shared = logger

    @JvmField
    val log = logger

    @JvmField
    val DEFAULT = logger

    @JvmField
    val shorts = Logger("Shorts")

    @JvmField
    val delegate = Delegate("App")
}
