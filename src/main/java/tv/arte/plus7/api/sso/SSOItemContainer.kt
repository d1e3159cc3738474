/*
 * Joins ItemContainer items and SSOBaseContainer metadata into one interface.
 */
package tv.arte.plus7.api.sso

import tv.arte.plus7.api.common.ItemContainer

interface SSOItemContainer<T>: ItemContainer<T>, SSOBaseContainer {
}
