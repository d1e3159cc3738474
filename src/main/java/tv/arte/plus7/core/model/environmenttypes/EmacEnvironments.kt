/*
 * Content API base URLs per environment; url reruns EnvironmentHost.resolve on each read, so the
 * host property can redirect them.
 */
package tv.arte.plus7.core.model.environmenttypes

enum class EmacEnvironments(private val baseUrl: String) {
    EMAC_DEV("https://api-dev.service.example/api/emac/v3/"),
    EMAC_PREPROD("https://api-preprod.service.example/api/emac/v3/"),
    EMAC_PROD("https://api.service.example/api/emac/v3/");

    val url: String get() = EnvironmentHost.resolve(baseUrl)
}
