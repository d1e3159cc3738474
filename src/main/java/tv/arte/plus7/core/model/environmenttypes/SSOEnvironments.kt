/*
 * Account API v3 base URLs per environment, each read through EnvironmentHost.resolve, so a host
 * override keeps the path.
 */
package tv.arte.plus7.core.model.environmenttypes

enum class SSOEnvironments(private val baseUrl: String) {
    SSO_DEV("https://sso-dev.example.com/api/sso/v3/"),
    SSO_PREPROD("https://sso-preprod.example.com/api/sso/v3/"),
    SSO_PROD("https://sso.example.com/api/sso/v3/");

    val url: String get() = EnvironmentHost.resolve(baseUrl)
}
