/*
 * One-off output asking for the document capture result to be prepared.
 */
package com.renbelia.mobile.android.documentscan.manual.ui.camera

sealed class SideEffect {
    object PrepareDocumentCaptureResult: SideEffect()
}
