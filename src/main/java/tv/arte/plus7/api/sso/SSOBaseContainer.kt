/*
 * Contract for any container that exposes an SSOMetaData as metaData.
 */
package tv.arte.plus7.api.sso

interface SSOBaseContainer {
    val metaData: SSOMetaData
}
