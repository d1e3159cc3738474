/*
 * Holds the magazine strings sent as an SSO subscriptions request body.
 */
package tv.arte.plus7.api.sso

class SSOMagazineSubscriptionsRequestBody(
    val magazines: List<String>
)
