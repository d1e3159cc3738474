/*
 * Checks two reads of ArtePreferences over a SharedPreferences file: a nullable string read, and a
 * boolean flow that first emits the stored value or the default and then emits each change.
 */
package tv.arte.plus7.core.preferences

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArtePreferencesTest {

    private val preferences = ArtePreferences(
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE),
    )

    @Test
    fun missingStringIsReportedAsNull() {
        // A key that was never written reads as null rather than as an empty string.
        assertNull(preferences.getStringOrNull("absent"))
        preferences.putString2("present", "value")
        assertEquals("value", preferences.getStringOrNull("present"))
    }

    @Test
    fun booleanFlowEmitsStoredValueThenChanges() = runBlocking {
        val values = Channel<Boolean>(Channel.UNLIMITED)
        // Unconfined starts the collector at once on the current thread, so it is collecting
        // before the write below happens.
        val job = launch(Dispatchers.Unconfined) {
            // Nothing is stored under flag yet, so the first emission is the default, true.
            preferences.getBooleanFlow("flag", true).collect { values.send(it) }
        }
        // The timeout makes the test fail instead of hanging if an expected emission never
        // arrives.
        withTimeout(5_000) {
            assertEquals(true, values.receive())
            // The write is expected to reach the running flow as a new emission.
            preferences.putBoolean2("flag", false)
            assertEquals(false, values.receive())
        }
        // The collector never ends by itself, so it is cancelled here to let runBlocking, which
        // waits for its children, return.
        job.cancel()
    }
}
