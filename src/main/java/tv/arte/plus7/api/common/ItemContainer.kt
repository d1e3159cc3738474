/*
 * Exposes a single items value of whatever type the implementer chooses.
 */
package tv.arte.plus7.api.common

interface ItemContainer<T> {
    val items: T
}
