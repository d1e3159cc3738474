package com.renbelia.mobile.android.documentcapture.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailureType
import kotlinx.parcelize.Parcelize

/**
 * The document feature's own failures: reading the requirement or creating the document's resource
 * failed (shown as the failure that caused it), or the user has none of the documents or is from a
 * country the requirement does not list (each document kind gives its own illustration and texts).
 */
sealed class DocumentFeatureFailureType(
    @DrawableRes illustrationRes: Int,
    @StringRes headerRes: Int,
    @StringRes descriptionRes: Int
) : YdsFailureType.FeatureFailureType(illustrationRes, headerRes, descriptionRes) {

    @Parcelize
    data class DocumentRequirementFailureType(val cause: YdsFailureType) :
        DocumentFeatureFailureType(cause.illustrationRes, cause.headerRes, cause.descriptionRes)

    @Parcelize
    data class DocumentResourceFailureType(val cause: YdsFailureType) :
        DocumentFeatureFailureType(cause.illustrationRes, cause.headerRes, cause.descriptionRes)

    abstract class DocumentNotOwnedFailureType(
        @StringRes descriptionRes: Int,
        @DrawableRes imageRes: Int,
        @StringRes headerMessageRes: Int
    ) : DocumentFeatureFailureType(imageRes, headerMessageRes, descriptionRes)

    abstract class DocumentCountryNotListedFailureType(
        @DrawableRes imageRes: Int,
        @StringRes headerMessageRes: Int,
        @StringRes descriptionRes: Int
    ) : DocumentFeatureFailureType(imageRes, headerMessageRes, descriptionRes)
}
