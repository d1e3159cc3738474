package tv.arte.plus7.core.preferences

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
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
        assertNull(preferences.getStringOrNull("absent"))
        preferences.putString2("present", "value")
        assertEquals("value", preferences.getStringOrNull("present"))
    }

    @Test
    fun booleanFlowEmitsStoredValueThenChanges() = runBlocking {
        assertEquals(true, preferences.getBooleanFlow("flag", true).first())
        val seen = mutableListOf<Boolean>()
        val job = launch { preferences.getBooleanFlow("flag", true).take(2).toList(seen) }
        yield()
        preferences.putBoolean2("flag", false)
        job.join()
        assertEquals(listOf(true, false), seen)
    }
}
