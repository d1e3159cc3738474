/*
 * Exposes one nullable items value of a generic type T.
 */
package tv.arte.plus7.core.model.common

interface ItemContainer<T> {
  val items: T?
}
