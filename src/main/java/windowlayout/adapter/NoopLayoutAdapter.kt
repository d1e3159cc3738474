/*
 * Serves devices with no window extensions: each listener gets one WindowLayoutInfo with no
 * display features on its executor, and nothing is kept to remove.
 */
package windowlayout.adapter

import android.content.Context
import androidx.window.layout.WindowLayoutInfo
import app.pool.Consumer
import java.util.concurrent.Executor
import windowlayout.WindowLayoutAdapter

class NoopLayoutAdapter : WindowLayoutAdapter {
    override fun addListener(context: Context, executor: Executor, callback: Consumer<WindowLayoutInfo>) {
        executor.execute { callback.accept(WindowLayoutInfo(emptyList())) }
    }

    override fun removeListener(callback: Consumer<WindowLayoutInfo>) {
        //noop
    }
}
