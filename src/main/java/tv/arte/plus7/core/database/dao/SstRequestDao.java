/*
 * DAO contract for SST_REQUEST rows, with suspend-style Continuation methods for lookup and
 * deletion, an observable Flow of whether any request exists, and insert inherited from UpsertDao.
 */
package tv.arte.plus7.core.database.dao;

import java.util.List;

import app.db.query.SSTRequestMetaInformation;
import app.db.query.SSTRequestDb;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SstRequestDao extends UpsertDao<SSTRequestDb> {
    /**
     * Yields the row with this id, or null when none exists.
     */
    Object getById(int id, Continuation<? super SSTRequestDb> continuation);

    /**
     * Yields how many rows were deleted, which is 0 for an unknown id.
     */
    Object deleteById(int id, Continuation<? super Integer> continuation);

    Object getIdsAndCreatedTimestamps(Continuation<? super List<SSTRequestMetaInformation>> continuation);

    Flow observeHasRequests();

    Object delete(SSTRequestDb entity, Continuation continuation);
}
