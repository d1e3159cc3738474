/*
 * Checks that environment URLs default to their production hosts, and that setting the
 * EnvironmentHost.PROPERTY system property replaces the scheme, host and port of every environment
 * with the given value while each path stays the same.
 */
package tv.arte.plus7.core.model.environmenttypes

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class EnvironmentHostTest {

    @After
    fun clearProperty() {
        // System properties outlive a single test, so the property is cleared to keep it from
        // redirecting hosts in later tests.
        System.clearProperty(EnvironmentHost.PROPERTY)
    }

    @Test
    fun productionHostsAreTheDefaults() {
        assertEquals("https://api.service.example/api/emac/v3/", EmacEnvironments.EMAC_PROD.url)
        assertEquals("https://auth.example.com/oidc/token", OIDCEnvironments.OIDC_PROD.tokenEndpoint())
    }

    @Test
    fun propertyPointsEveryHostAtTheLocalServerKeepingThePath() {
        // The value's trailing slash does not double up with each path.
        System.setProperty(EnvironmentHost.PROPERTY, "http://127.0.0.1:8080/")
        assertEquals("http://127.0.0.1:8080/api/emac/v3/", EmacEnvironments.EMAC_DEV.url)
        assertEquals("http://127.0.0.1:8080/api/player/v2/", PlayerEnvironments.PLAYER_PROD.url)
        assertEquals("http://127.0.0.1:8080/api/sso/v4/", SSOV4Environments.SSO_PROD.url)
        // Non-production environments and endpoint methods follow the property too.
        assertEquals("http://127.0.0.1:8080/oidc/authorize", OIDCEnvironments.OIDC_PREPROD.authorizationEndpoint())
    }
}
