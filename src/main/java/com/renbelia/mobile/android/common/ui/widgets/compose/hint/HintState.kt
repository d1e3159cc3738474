/*
 * Three states a hint can show: none, success or error.
 */
package com.renbelia.mobile.android.common.ui.widgets.compose.hint

sealed interface HintState {
    object HintStateNone : HintState
    object HintStateSuccess : HintState
    object HintStateError : HintState
}
