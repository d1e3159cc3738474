/*
 * Gives Java callers static entry points to the NavController navigateSafe extensions. Each
 * overload passes its arguments through unchanged, and @JvmOverloads generates variants that omit
 * the trailing optional arguments.
 */
package com.renbelia.mobile.android.commons.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import kotlin.jvm.JvmStatic

class NavUtils {

    companion object {

        /**
         * Java callers may pass only the controller and id, and the rest default to null.
         */
        @JvmStatic
        @JvmOverloads
        fun navigateSafe(
            navController: NavController,
            resId: Int,
            args: Bundle? = null,
            navOptions: NavOptions? = null,
            navExtras: Navigator.Extras? = null
        ) = navController.navigateSafe(resId, args, navOptions, navExtras)

        @JvmStatic
        @JvmOverloads
        fun navigateSafe(
            navController: NavController,
            navDirection: NavDirections,
            navigatorExtras: Navigator.Extras? = null
        ) = navController.navigateSafe(navDirection, navigatorExtras)
    }
}
