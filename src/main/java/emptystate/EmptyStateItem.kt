package emptystate

import teaseritems.EmptyItem
import tv.arte.plus7.leanback.presentation.teaser.model.MyArteEmptyType

/** Stands in a personal-page row while its list ([type]) is empty. */
class EmptyStateItem(type: MyArteEmptyType) : EmptyItem<MyArteEmptyType>(type)
