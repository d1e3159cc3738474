package tv.arte.plus7.core.auth

/**
 * The OIDC client the app signs in as.
 */
interface AuthClient {

    /** The client id registered with the identity provider. */
    fun clientId(): String
}
