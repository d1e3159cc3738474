package tv.arte.plus7.compose.detail.collection

import tv.arte.plus7.compose.detail.common.MoreInformationDialog
import tv.arte.plus7.core.model.emac.EmacCollection

/** The "more information" dialog of a collection's detail page. */
class MoreInformationDialogFragment : MoreInformationDialog() {
    companion object {
        fun newInstance(collection: EmacCollection) = MoreInformationDialogFragment().apply { arguments = arguments(collection) }
    }
}
