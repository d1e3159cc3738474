/*
 * List contract whose removal, insertion, replacement and filter operations each return a
 * PersistentList, so a caller reads the outcome from the returned list. builder() gives a
 * PersistentVectorBuilder from the immutable collections bundled with Compose.
 */
package collections.persistent;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import markers.ReadOnlyMarker;

public abstract interface PersistentList<E> extends List, Collection, ReadOnlyMarker {
    PersistentList<E> removeAt(int index);

    PersistentList<E> removeItem(E obj);

    PersistentList<E> removeItems(Collection<? extends E> collection);

    PersistentList<E> append(E obj);

    PersistentList<E> appendAll(Collection<? extends E> collection);

    PersistentList<E> addAt(int index, E obj);

    PersistentList<E> setAt(int index, E obj);

    PersistentList<E> filter(Function1<? super E, Boolean> valueCallback);

    PersistentVectorBuilder builder();
}
