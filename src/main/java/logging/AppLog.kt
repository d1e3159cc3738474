package logging

/** Static logger facade of the older code: `AppLog.debug(...)`, `AppLog.Forest`, `AppLog.forest`. */
class AppLog private constructor() {

    companion object Forest : Logger("App") {
        @JvmField
        val forest: Logger = this

        @JvmField
        val instance: Logger = this

        @JvmField
        val logger: Logger = this
    }
}
