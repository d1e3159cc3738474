/*
 * Returns a producer that always yields this fragment itself.
 */
package tv.arte.plus7.leanback.presentation.alert

import androidx.fragment.app.Fragment

private fun InformationAlertFragment.ownerProducer(): () -> Fragment = { this }
