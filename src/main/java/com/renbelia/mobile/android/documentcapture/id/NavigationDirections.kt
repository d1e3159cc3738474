/*
 * Holds a navigation action that carries no arguments and leads to the document text extraction
 * error destination.
 */
package com.renbelia.mobile.android.documentcapture.id

import android.os.Bundle

import androidx.navigation.NavDirections

class NavigationDirections {
    class ActionGlobalToDocumentTextExtractionError : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_to_documentTextExtractionError

        override val arguments: Bundle
            get() = Bundle()

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionGlobalToDocumentTextExtractionError) {
                return false
            }
            // Any two instances are equal because the class has no state.
            return true
        }

        /**
         * Matches equals, since every instance has the same actionId.
         */
        override fun hashCode(): Int = actionId

        override fun toString(): String =
            "ActionGlobalToDocumentTextExtractionError(documentTextExtractionError=null, documentScanResultViewData=null)"
    }

    companion object
}
