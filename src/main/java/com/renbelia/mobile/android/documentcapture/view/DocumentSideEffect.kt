/*
 * One-off screen actions: toggling a button's loading indicator, or requesting a runtime
 * permission.
 */
package com.renbelia.mobile.android.documentcapture.view

sealed class DocumentSideEffect {

    object ShowCtaLoading : DocumentSideEffect()

    object HideCtaLoading : DocumentSideEffect()

    data class RequestPermission(val permission: String) : DocumentSideEffect()
}
