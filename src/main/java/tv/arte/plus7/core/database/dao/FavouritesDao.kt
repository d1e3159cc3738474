/*
 * Declares favourites queries keyed by language id: counts and program ids as Flow, LiveData or a
 * suspend list, plus a DeleteFavourite write and a full clear.
 */
package tv.arte.plus7.core.database.dao

import androidx.lifecycle.LiveData
import app.db.query.DeleteFavourite
import app.db.query.Favourite
import kotlinx.coroutines.flow.Flow

interface FavouritesDao : UpsertDao<Favourite> {
    fun observeCountByLanguage(languageId: Int): Flow<Int?>

    fun observeProgramIds(languageId: Int): LiveData<List<String>>

    suspend fun getProgramIds(languageId: Int): List<String>

    fun observeIsFavourite(languageId: Int, programId: String): Flow<Int?>

    /**
     * Takes a DeleteFavourite and returns an Int.
     */
    suspend fun addEntry(entry : DeleteFavourite): Int

    suspend fun deleteAllCount(): Int
}
