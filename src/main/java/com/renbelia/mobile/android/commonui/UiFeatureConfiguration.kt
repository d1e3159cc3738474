package com.renbelia.mobile.android.commonui

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import kotlinx.parcelize.Parcelize

/**
 * How a feature's screens look in this session: the "powered by" logo (null hides it), the
 * privacy policy link, whether the flow is an identity check, which screens are skipped, and the
 * theme (0 keeps the feature's own).
 */
@Parcelize
data class UiFeatureConfiguration(
    @DrawableRes val poweredByLogo: Int?,
    val privacyPolicyUrl: String? = null,
    val isIdentityCheck: Boolean = false,
    val suppressedScreens: List<SuppressibleScreenViewData> = emptyList(),
    @StyleRes val themeResId: Int = 0
) : Parcelable {

    enum class SuppressibleScreenViewData {
        EDUCATION,
        REQUIREMENTS,
        FLOW_COMPLETION
    }
}
