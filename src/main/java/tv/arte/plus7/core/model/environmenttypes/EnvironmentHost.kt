package tv.arte.plus7.core.model.environmenttypes

/**
 * The one setting that points every environment host at another server (a local stand-in):
 * `-Dapp.environment.host=http://127.0.0.1:PORT`. Unset, each environment keeps its own host.
 */
object EnvironmentHost {
    const val PROPERTY = "app.environment.host"

    /** [url] with its scheme and host replaced by the property's value, when that is set. */
    @JvmStatic
    fun resolve(url: String): String {
        val host = System.getProperty(PROPERTY)?.trimEnd('/')
        if (host.isNullOrEmpty()) return url
        val rest = url.substringAfter("://", url)
        val path = rest.indexOf('/').let { if (it < 0) "" else rest.substring(it) }
        return host + path
    }
}
