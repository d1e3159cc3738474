/*
 * Declares a concrete activity whose behaviour comes entirely from GridPortraitActivityBase.
 */
package tv.arte.plus7.mobile.presentation.base.grid

class GridActivityPortrait : GridPortraitActivityBase()
