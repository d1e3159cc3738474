/*
 * Declares a portrait activity with no members of its own, inheriting everything from
 * CollectionDetailPortraitActivityBase.
 */
package tv.arte.plus7.mobile.presentation.collection.detail

class CollectionDetailActivityPortrait : CollectionDetailPortraitActivityBase()
