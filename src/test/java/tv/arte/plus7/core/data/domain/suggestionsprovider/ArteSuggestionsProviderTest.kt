/*
 * Tests the search-suggestion content provider under Robolectric. The test application acts as
 * Hilt's component manager and hands back an object carrying preferences and build values, which
 * is where the provider gets its configuration. The provider is created for an authority built
 * from the package name. Rows go in through the provider's suggestions path and come back through
 * the search manager's suggest-query path, with the typed prefix given as the only selection
 * argument.
 */
package tv.arte.plus7.core.data.domain.suggestionsprovider

import android.app.Application
import android.app.SearchManager
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.net.Uri
import app.settings2.BuildConfigValues
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.preferences.PreferenceFactory

/** An application whose component hands the provider its configuration, as Hilt's would. */
class SuggestionsTestApplication : Application(), GeneratedComponentManager<Any> {
    /**
     * Built lazily, so the application context and its shared preferences already exist when the
     * provider first asks for the component, and every later call returns the same instance.
     */
    private val component by lazy {
        object : ArteSuggestionsProvider.ConfigProvider, GeneratedComponent {
            override val preferenceFactory = PreferenceFactory(
                getSharedPreferences("test", Context.MODE_PRIVATE), this@SuggestionsTestApplication,
                ServerTimeProvider(), BuildConfigValues(this@SuggestionsTestApplication),
            )

            override fun getBuildConfigValues() = BuildConfigValues(this@SuggestionsTestApplication)
        }
    }

    /**
     * The interface types this as Any, but the object returned implements
     * ArteSuggestionsProvider.ConfigProvider, and that is what lets the provider reach its
     * preferences and build values.
     */
    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SuggestionsTestApplication::class)
class ArteSuggestionsProviderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Must match the authority given to ProviderInfo below, because both save and suggest build
     * their URIs from it.
     */
    private val authority = context.packageName + ".ArteSuggestionsProvider"
    private val provider = Robolectric.buildContentProvider(ArteSuggestionsProvider::class.java)
        .create(ProviderInfo().apply { authority = this@ArteSuggestionsProviderTest.authority })
        .get()

    /**
     * Stores one entry whose displayed text and query are the same string; date orders the
     * results, and the larger value comes first.
     */
    private fun save(query: String, date: Long) {
        provider.insert(
            Uri.parse("content://$authority/suggestions"),
            ContentValues().apply {
                put("display1", query)
                put("query", query)
                put("date", date)
            },
        )
    }

    private fun suggest(prefix: String): List<String> {
        val uri = Uri.parse("content://$authority/${SearchManager.SUGGEST_URI_PATH_QUERY}")
        // The prefix travels as the first selection argument, the way the search framework passes
        // typed text; use closes the cursor once it has been read.
        return provider.query(uri, null, null, arrayOf(prefix), null)!!.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)
            // Reads the first text column until moveToNext returns false, so the list keeps the
            // cursor's order.
            generateSequence { if (cursor.moveToNext()) cursor.getString(column) else null }.toList()
        }
    }

    @Test
    fun savedQueriesMatchingThePrefixComeNewestFirstAndAtMostThree() {
        save("arte concert", 1)
        save("art deco", 2)
        save("documentary", 3)
        save("arthouse", 4)
        save("arte journal", 5)

        // Four entries start with "art" (dates 1, 2, 4 and 5), while "documentary" does not.
        // Newest first gives 5, 4, 2, 1, and the cap of three drops "arte concert" at date 1.
        assertEquals(listOf("arte journal", "arthouse", "art deco"), suggest("art"))
    }

    @Test
    fun savingTheSameQueryAgainReplacesIt() {
        save("arte concert", 1)
        save("arte concert", 9)

        // A second save of the same query with a later date leaves one suggestion, not two.
        assertEquals(listOf("arte concert"), suggest("arte"))
    }
}
