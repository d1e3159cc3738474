/*
 * Lets any response container expose its metadata through one non-null property.
 */
package tv.arte.plus7.core.model.sso

interface SSOBaseContainer {
    val metaData: SSOMetaData
}
