package conversion

import tv.arte.plus7.core.ui.model.FavouriteDisplayInformation

/** Turns what a screen tracks into the number the tracking event carries. */
object NumberConverter {
    /** The label resource of the favourite button, or null for a button without a label. */
    fun toNumber(information: FavouriteDisplayInformation): Number? = information.labelRes
}
