/*
 * Exposes one static factory that builds the navigation action from the validation screen to the
 * document guidelines.
 */
package com.renbelia.mobile.android.documentcapture.view.validation

import com.renbelia.mobile.android.documentcapture.R

import d7.a_2
import d7.s0_2

class DocumentValidationFragmentDirections private constructor() {
  companion object {
    fun actionDocumentValidationFragmentToDocumentGuidelines(): s0_2 =
        a_2(R.id.action_documentValidationFragment_to_documentGuidelines)
  }
}
