/*
 * Builds one configuration object when the tracker is created and, on first read of plugin, makes
 * the plugin from that configuration and the context. The two flags start false and are only
 * stored here.
 */
package tv.arte.plus7.analytics

import android.content.Context
import java.util.Locale
import re.a_2
import re.b_2
import injection.TvInjector

class YouboraTracker(context: Context) {
    val context: Context = context
    val pluginConfig: a_2
    /**
     * Lazy, so the plugin is created on first access, by which point init has already filled
     * pluginConfig.
     */
    val plugin: b_2 by lazy {
        b_2(pluginConfig, context)
    }
    var analyticsStarted = false;
    var analyticsPaused = false;


    init {
        pluginConfig = a_2()
        pluginConfig.a = "arte"
        (context.applicationContext as TvInjector).component()
        pluginConfig.d = "5.32"
        pluginConfig.m = "HLS".uppercase(Locale.getDefault())
        pluginConfig.p = arrayOf("-1200")
        pluginConfig.s = true
    }
}
