package windowlayout.adapter

import android.content.Context
import androidx.appcompat.app.e_2
import androidx.window.layout.h_2
import app.pool.Consumer
import java.util.concurrent.Executor
import windowlayout.WindowLayoutAdapter

class NoopLayoutAdapter : WindowLayoutAdapter {
    /**
     * Only posts the callback to the executor once; nothing is registered, so removal has nothing
     * to undo.
     */
    override fun addListener(context: Context, executor: Executor, callback: Consumer<h_2>) {
        executor.execute(e_2(callback, 3))
    }

    override fun removeListener(callback: Consumer<h_2>) {
        //noop
    }
}
