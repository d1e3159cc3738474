/*
 * Joins ItemContainer's items with SSOBaseContainer's metaData, so implementers must provide both.
 */
package tv.arte.plus7.core.model.sso

import tv.arte.plus7.core.model.common.ItemContainer

interface SSOItemContainer<T> : ItemContainer<T>, SSOBaseContainer
