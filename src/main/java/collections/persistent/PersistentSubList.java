/*
 * Read-only window onto an AbstractPersistentList that keeps the source, a start offset and a
 * length, and maps each index by adding the offset.
 */
package collections.persistent;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;

import java.util.List;

import bounds.IndexChecks;

public final class PersistentSubList<E> extends kotlin.collections.b_2<E> {
    public final AbstractPersistentList source;
    public final int offset;
    public final int size;

    @Override
    public final int a() {
        return size;
    }

    public PersistentSubList(AbstractPersistentList source, int fromIdx, int toIdx) {
        this.source = source;
        this.offset = fromIdx;
        IndexChecks.checkRangeIndexes(fromIdx, toIdx, source.a());
        this.size = toIdx - fromIdx;
    }

    @Override
    public final E get(int index) {
        IndexChecks.checkElementIndex(index, size);
        return (E) source.get(offset + index);
    }

    @Override
    public final List subList(int fromIdx, int toIdx) {
        IndexChecks.checkRangeIndexes(fromIdx, toIdx, size);
        int base = offset;
        // Offsets are added to the current base, so the new view points at the same source rather
        // than at this view. With offset 3, subList(1, 4) covers source indexes 4 to 6, size 3.
        return new PersistentSubList<>(source, fromIdx + base, base + toIdx);
    }
}
