package com.renbelia.mobile.android.commonui

import android.graphics.Color
import android.view.Window
import com.google.android.material.color.MaterialColors
import com.renbelia.mobile.android.commonui.SystemBarsController.SystemBarProtectionColorConfig

/**
 * Lays a screen's window out edge to edge. Its system bars are translucent, in the protection
 * colours of [handlerParams] read from the window's theme, or fully transparent when a screen
 * (the camera) draws behind them.
 */
class EdgeToEdgeHandler(private val handlerParams: SystemBarProtectionColorConfig) {

    /** What a screen is given to make its handler: the protection colours of its system bars. */
    interface Factory {
        val handlerParams: SystemBarProtectionColorConfig
    }

    fun applyEdgeToEdge(window: Window) {
        SystemBarsController.applyEdgeToEdge(window)
        setTranslucentSystemBars(window, true)
    }

    fun setTranslucentSystemBars(window: Window, translucent: Boolean) {
        window.statusBarColor = if (translucent) {
            MaterialColors.getColor(window.decorView, handlerParams.statusBarProtectionColorAttr)
        } else {
            Color.TRANSPARENT
        }
        window.navigationBarColor = if (translucent) {
            MaterialColors.getColor(window.decorView, handlerParams.navigationBarProtectionColorAttr)
        } else {
            Color.TRANSPARENT
        }
    }
}
