/*
 * Account API v4 base URLs, pre-production and production only, resolved through EnvironmentHost
 * on every read.
 */
package tv.arte.plus7.core.model.environmenttypes

enum class SSOV4Environments(private val baseUrl: String) {
    SSO_PREPROD("https://sso-preprod.example.com/api/sso/v4/"),
    SSO_PROD("https://sso.example.com/api/sso/v4/");

    val url: String get() = EnvironmentHost.resolve(baseUrl)
}
