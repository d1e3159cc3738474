/*
 * Generic suspend-style insert contract that yields a Long for one stored entity.
 */
package tv.arte.plus7.core.database.dao;

import kotlin.coroutines.Continuation;

public interface UpsertDao<T> {
    Object insert(T entity, Continuation<? super Long> continuation);
}
