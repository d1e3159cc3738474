package com.renbelia.mobile.android.yotisdkcore.feature

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renbelia.mobile.android.commonui.EdgeToEdgeHandler
import javax.inject.Inject

/**
 * File-private, so only code in this file reads or writes extras under this key.
 */
private const val KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID"

/**
 * The activity a feature launcher starts. Its component injects [edgeToEdgeHandlerFactory] before
 * onCreate; the window is then laid out edge to edge, with translucent system bars that a screen
 * may turn off and on again.
 */
abstract class FeatureActivity : AppCompatActivity() {

    @Inject
    lateinit var edgeToEdgeHandlerFactory: EdgeToEdgeHandler.Factory

    private lateinit var edgeToEdgeHandler: EdgeToEdgeHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        edgeToEdgeHandler = EdgeToEdgeHandler(edgeToEdgeHandlerFactory.handlerParams)
        edgeToEdgeHandler.applyEdgeToEdge(window)
    }

    fun enableTranslucentSystemBars() {
        edgeToEdgeHandler.setTranslucentSystemBars(window, true)
    }

    fun disableTranslucentSystemBars() {
        edgeToEdgeHandler.setTranslucentSystemBars(window, false)
    }
}
