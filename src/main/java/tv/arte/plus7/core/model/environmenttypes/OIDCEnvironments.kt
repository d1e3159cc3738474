/*
 * Issuer urls per environment; both endpoints append fixed paths to the resolved issuer, so a host
 * override moves all three together.
 */
package tv.arte.plus7.core.model.environmenttypes

enum class OIDCEnvironments(private val issuerUrl: String) {
    OIDC_PREPROD("https://auth-preprod.example.com/oidc"),
    OIDC_PROD("https://auth.example.com/oidc");

    fun issuer(): String = EnvironmentHost.resolve(issuerUrl)

    fun authorizationEndpoint(): String = issuer() + "/authorize"

    fun tokenEndpoint(): String = issuer() + "/token"
}
