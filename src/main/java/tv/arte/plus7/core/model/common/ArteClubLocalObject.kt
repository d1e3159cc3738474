/*
 * Declares an empty open class with no members, for others to extend.
 */
package tv.arte.plus7.core.model.common

open class ArteClubLocalObject
