/*
 * Lays a window out edge to edge behind transparent system bars and paints colour protections
 * behind the status and navigation bars. The protection colours come from theme attributes kept in
 * SystemBarProtectionColorConfig. ColorConfigHolder exposes that config as the params of an
 * EdgeToEdgeHandler.Factory.
 */
package com.renbelia.mobile.android.commonui

import android.annotation.SuppressLint
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.insets.Protection
import androidx.core.view.insets.ProtectionLayout
import androidx.core.view.insets.ColorProtection
import com.google.android.material.color.MaterialColors

public class SystemBarsController(val colorConfig: SystemBarProtectionColorConfig) {

    @SuppressLint("WrongConstant")
    fun applyProtections(protectionLayout: ProtectionLayout) {
        // Each attribute is resolved against the layout's context, so the colours follow the theme
        // that layout inherits. setProtections then installs this top and bottom pair on the
        // layout.
        val protections = mutableListOf<Protection>()
        protectionLayout.apply {
            // Add status bar protection
            protections.add(
                ColorProtection(
                    WindowInsetsCompat.Side.TOP,
                    MaterialColors.getColor(protectionLayout, colorConfig.statusBarProtectionColorAttr)
                )
            )

            // Add navigation bar protection
            protections.add(
                ColorProtection(
                    WindowInsetsCompat.Side.BOTTOM,
                    MaterialColors.getColor(protectionLayout, colorConfig.navigationBarProtectionColorAttr)
                )
            )

            setProtections(protections)
        }
    }

    /**
     * Adapts a colour config to EdgeToEdgeHandler.Factory by returning it unchanged as
     * handlerParams on every read.
     */
    public class ColorConfigHolder(public val config: SystemBarProtectionColorConfig) : EdgeToEdgeHandler.Factory {
        override val handlerParams: SystemBarProtectionColorConfig
            get() = config
    }

    /**
     * Both attributes default to the theme's colorBackground, so a default config tints both bars
     * with the window background colour.
     */
    public data class SystemBarProtectionColorConfig(
        @AttrRes val statusBarProtectionColorAttr: Int = android.R.attr.colorBackground,
        @AttrRes val navigationBarProtectionColorAttr: Int = android.R.attr.colorBackground
    )

    public companion object {

        /**
         * Lays the window out edge to edge behind transparent system bars.
         */
        @JvmStatic
        public fun applyEdgeToEdge(
            window: Window
        ) {
            // Handle edge-to-edge for proper fullscreen display
            val decorView = window.decorView
            // Passing false lets content lay out under the status and navigation bars, so views
            // must apply the system bar insets themselves.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // Set transparent system bars for full-screen immersive experience
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.navigationBarColor = android.graphics.Color.TRANSPARENT



            // Extend to cutout area (API 28+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Android 11 and later use ALWAYS. Android 9 and 10 use SHORT_EDGES, which leaves
                // cutouts on the long edges outside the layout.
                val displayCutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Cutout mode: always extend into cutout area (API 30+)
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                } else {
                    // For API 28-29, extend into cutout area on the short edges
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                
                // Changes to the params take effect only when they are written back to the window.
                // The write is skipped when the mode already matches, which avoids a needless
                // window update.
                val layoutParams = window.attributes
                if (layoutParams.layoutInDisplayCutoutMode != displayCutoutMode) {
                    layoutParams.layoutInDisplayCutoutMode = displayCutoutMode
                    window.attributes = layoutParams
                }
            }

            // System bar contrast enforcement (API 29+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Lets the system add a scrim behind the transparent bars where contrast demands
                // it.
                window.setStatusBarContrastEnforced(true)

                window.setNavigationBarContrastEnforced(true)
            }
        }


    }
}
