/*
 * Holds the v3 API hosts per environment; baseUrl is always the production entry's url.
 */
package tv.arte.plus7.service.api.emac

import tv.arte.plus7.persistence.preferences.PreferenceFactory

class EmacV3HostProvider(
    factory: PreferenceFactory
) {
    val baseUrl = Environments.EMAC_PROD.url

    /**
     * Each url is host plus API path, with no scheme.
     */
    enum class Environments(val url: String) {
        EMAC_DEV("api-dev.service.example/api/emac/v3"),
        EMAC_PREPROD("api-preprod.service.example/api/emac/v3"),
        EMAC_PROD("api.service.example/api/emac/v3")
    }
}
