package tv.arte.plus7.core.tracking.crash

import android.app.Application
import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashHandlerTest {

    @Test
    fun reportCarriesMessageKeysAndStackTraceAtErrorLevel() {
        ShadowLog.clear()
        CrashHandler.recordCrash(IllegalArgumentException("bad zone"), "_id" to "MISSING", "_title" to "")
        CrashHandler.reportError("download failed", IllegalStateException("disk"))

        val logs = ShadowLog.getLogsForTag("CrashHandler")
        assertEquals(2, logs.size)
        assertEquals(Log.ERROR, logs[0].type)
        assertTrue(logs[0].msg.startsWith("_id=MISSING\n_title=\n"))
        assertTrue(logs[0].msg.contains("IllegalArgumentException: bad zone"))
        assertTrue(logs[1].msg.startsWith("download failed\n"))
        assertTrue(logs[1].msg.contains("IllegalStateException: disk"))
    }
}
