/*
 * Defines a composable lambda with an empty body, so invoking it emits nothing.
 */
package tv.arte.plus7.mobile.presentation.base.composebase.appelements

import androidx.compose.runtime.Composable

val appBarContent: @Composable () -> Unit = {

}
