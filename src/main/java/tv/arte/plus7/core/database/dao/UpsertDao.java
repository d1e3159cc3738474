package tv.arte.plus7.core.database.dao;

import app.db.query.SstRequestDb;
import kotlin.coroutines.Continuation;

/**
 * insert yields a Long row id through the continuation.
 */
public interface UpsertDao<T> {
    Object delete(SstRequestDb entity, Continuation continuation);

    Object insert(T entity, Continuation<? super Long> continuation);
}
