/*
 * Reuses SubcategoryActivity unchanged and adds no members of its own.
 */
package tv.arte.plus7.mobile.presentation.home

class SubcategoryActivityPortrait : SubcategoryActivity()
