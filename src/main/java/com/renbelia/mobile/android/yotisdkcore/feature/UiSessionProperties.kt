/*
 * Groups boolean flags that turn optional screens and guidance in a UI session on or off.
 */
package com.renbelia.mobile.android.yotisdkcore.feature

data class UiSessionProperties(
    val isMoreAboutVerificationEnabled: Boolean,
    val isDoNotHaveDocumentOptionEnabled: Boolean,
    val isDocumentScanGuidelinesScreenEnabled: Boolean,
    val isLivenessEducationalSubHeaderEnabled: Boolean,
    val isLivenessEducationalUpperBodyBackgroundGuidanceEnabled: Boolean
)
