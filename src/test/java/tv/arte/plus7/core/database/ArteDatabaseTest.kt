// Pending: passes once logging.AppLogger and com.newrelic...Instrumented exist (they keep
// ShortsBookmarksDao and ArteDatabase_Impl out of the build); then move it to
// src/test/java/tv/arte/plus7/core/database/.
package tv.arte.plus7.core.database

import android.app.Application
import androidx.room.Room
import app.db.query.DeleteFavourite
import app.db.query.Favourite
import app.db.query.LastViewed
import app.db.query.SSTRequestDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArteDatabaseTest {

    /**
     * In memory, so each test instance starts with empty tables; main-thread queries are allowed
     * because the DAOs are called from the test thread inside runBlocking.
     */
    private val database: ArteDatabase = Room
        .inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ArteDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() {
        database.close()
    }

    @Test
    fun lastViewedSecondsAreReadBackPerProgramAndLanguage() = runBlocking {
        val dao = database.getLastViewedDao()
        dao.insert(LastViewed("P1", 1, 42, 1000L))
        dao.insert(LastViewed("P1", 2, 7, 1000L))
        assertEquals(42, dao.getSeconds("P1", 1))
        assertEquals(7, dao.getSeconds("P1", 2))
        // Rows are keyed by program and language: P1 keeps separate values under languages 1 and
        // 2, and an unknown program gives null.
        assertNull(dao.getSeconds("P2", 1))
    }

    @Test
    fun favouriteIsRemovedByItsKey() = runBlocking {
        val dao = database.getFavouriteDao()
        dao.insert(Favourite("P1", 1, true, 1000L))
        dao.insert(Favourite("P2", 1, true, 2000L))
        // addEntry with a DeleteFavourite returns the number of rows deleted: 1 the first time, 0
        // once the row is gone.
        assertEquals(1, dao.addEntry(DeleteFavourite("P1", 1)))
        assertEquals(0, dao.addEntry(DeleteFavourite("P1", 1)))
        // Only P2 remains.
        assertEquals(1, dao.deleteAllCount())
    }

    @Test
    fun sstRequestIsStoredUnderAGeneratedIdAndDeleted() = runBlocking {
        val dao = database.getReminderDao()
        // Passing 0 as the id leaves the key to the database; the returned Long is narrowed to Int
        // for the lookups.
        val id = runBlockingInsert(dao, SSTRequestDb(0, "{\"a\":1}", 123L))
        val stored = getById(dao, id.toInt())
        assertEquals("{\"a\":1}", stored?.requestData)
        assertEquals(123L, stored?.timestamp)
        // One row is reported deleted, and afterwards the lookup gives null.
        assertEquals(1, deleteById(dao, id.toInt()))
        assertNull(getById(dao, id.toInt()))
    }

    @Test
    fun theCleanerDeletesFavouritesAndHistoryEachFromItsOwnTable() = runBlocking {
        database.getFavouriteDao().insert(Favourite("P1", 1, true, 1000L))
        database.getLastViewedDao().insert(LastViewed("P1", 1, 42, 1000L))
        val cleaner = tv.arte.plus7.core.data.util.DatabaseCleaner(database)
        // deleteFavorites returns the number of favourites removed and leaves the last-viewed row
        // alone.
        assertEquals(1, cleaner.deleteFavorites())
        assertEquals(42, database.getLastViewedDao().getSeconds("P1", 1))
        // deleteHistory returns no count and completes later, so the loop below idles the main
        // looper until the row is gone or 15 s pass.
        cleaner.deleteHistory()
        val end = System.currentTimeMillis() + 15_000
        while (database.getLastViewedDao().getSeconds("P1", 1) != null && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(database.getLastViewedDao().getSeconds("P1", 1))
    }

    @Test
    fun theOlderCleanerDeletesFavouritesFromTheFavouritesTable() = runBlocking {
        database.getFavouriteDao().insert(Favourite("P1", 1, true, 1000L))
        // This cleaner takes its own dispatcher interface and finishes asynchronously, so the test
        // polls for up to 5 s for the favourites to disappear.
        val cleaner = tv.arte.plus7.persistence.database.DatabaseCleaner(database, object : tv.arte.plus7.service.coroutine.DispatcherProvider {
            override fun main() = kotlinx.coroutines.Dispatchers.Main
            override fun io() = kotlinx.coroutines.Dispatchers.IO
        })
        cleaner.deleteFavorites()
        val end = System.currentTimeMillis() + 5_000
        while (database.getFavouriteDao().getProgramIds(1).isNotEmpty() && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(emptyList<String>(), database.getFavouriteDao().getProgramIds(1))
    }

    /**
     * Thin wrappers over the SST request DAO's suspend calls, used by the request test above.
     */
    private suspend fun runBlockingInsert(dao: tv.arte.plus7.core.database.dao.SstRequestDao, request: SSTRequestDb): Long =
        dao.insert(request)

    private suspend fun getById(dao: tv.arte.plus7.core.database.dao.SstRequestDao, id: Int): SSTRequestDb? = dao.getById(id)

    private suspend fun deleteById(dao: tv.arte.plus7.core.database.dao.SstRequestDao, id: Int): Int? = dao.deleteById(id)
}
