/*
 * Gives the row items' click listener a name in this package.
 */
package teaser

typealias TeaserClickListener = teaseritems.TeaserClickListener
