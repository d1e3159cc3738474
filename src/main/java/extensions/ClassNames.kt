package extensions

/** The message followed by this class's simple name, as lifecycle log lines print it. */
fun Class<*>.appendClassName(message: String): String = message + simpleName
