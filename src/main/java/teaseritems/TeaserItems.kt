package teaseritems

import android.view.View
import tv.arte.plus7.viewmodel.TeaserInterface

/** Opens the details of a teaser picked in a row. */
interface TeaserClickListener {
    fun showTeaserDetails(view: View?, t: TeaserInterface?)
}

/** The last item of a row whose zone has a further page; picking it loads that page. */
class LoadMoreItem

/** Stands in a row that has no teasers; [data] tells which empty state it shows. */
open class EmptyItem<T>(val data: T)
