/*
 * A callable that serves two unrelated roles chosen by kind, each casting owner and param to what
 * it needs. Kind 0 is a predicate over bottom bar tabs that tells whether a tab's type equals the
 * BottomBarTabType held in owner. Any other kind stores the chosen SSO environment in the
 * environment preferences and returns Unit.
 */
package tv.arte.plus7.mobile.presentation.base.composebase

import bottombar.BottomBarTab
import bottombar.BottomBarTabType
import tv.arte.plus7.core.model.environmenttypes.SSOEnvironments
import tv.arte.plus7.core.preferences.EnvironmentPreferences
import tv.arte.plus7.mobile.presentation.preferences.DeveloperSettingsFragment

class SsoEnvironmentLambda(
    private val owner: Any?,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(
        param: Any?,
    ): Any {
        when (this.kind) {
            0 -> {
                val tab = param as BottomBarTab
                // A null owner matches only a tab whose type is null; the Boolean comes back boxed
                // as Any.
                return tab.type == this.owner as BottomBarTabType?
            }

            else -> {
                val environment = param as SSOEnvironments
                val environmentPreferences: EnvironmentPreferences =
                    (this.owner as DeveloperSettingsFragment).getPreferenceFactory().getEnvironmentPreferences()
                val preferences = environmentPreferences.preferences
                // Each branch writes all three debug flags so exactly one is true, clearing the
                // flag of an earlier choice; for example, PREPROD writes false, true, false.
                when (environment) {
                    SSOEnvironments.DEV -> {
                        preferences.putBoolean("debug.USE_SSO_DEV", true)
                        preferences.putBoolean("debug.USE_SSO_PREPROD", false)
                        preferences.putBoolean("debug.USE_SSO_PROD", false)
                    }

                    SSOEnvironments.PREPROD -> {
                        preferences.putBoolean("debug.USE_SSO_DEV", false)
                        preferences.putBoolean("debug.USE_SSO_PREPROD", true)
                        preferences.putBoolean("debug.USE_SSO_PROD", false)
                    }

                    SSOEnvironments.PROD -> {
                        preferences.putBoolean("debug.USE_SSO_DEV", false)
                        preferences.putBoolean("debug.USE_SSO_PREPROD", false)
                        preferences.putBoolean("debug.USE_SSO_PROD", true)
                    }
                }
                return Unit
            }
        }
    }
}
