/*
 * Collects the programId of each favourite row, in list order, into one list and emits it once to
 * the LiveData scope.
 */
package tv.arte.plus7.core.data.repository.favourite

import androidx.lifecycle.LiveDataScope
import app.db.query.FavouriteQueryProgramId

internal class FavouriteListEmitter(private val items: List<FavouriteQueryProgramId>) {

    suspend fun LiveDataScope<List<String>>.emitProgramIds() {
        val programIds = items.fold(mutableListOf<String>()) { acc, favourite ->
            acc.add(favourite.programId)
            acc
        }
        emit(programIds)
    }
}
