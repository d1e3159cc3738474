/*
 * Set contract that adds subscribe and unsubscribe operations; each takes a Recomposer.c_2
 * listener and returns a sets.ImmutableSetView.
 */
package collections.persistent;

import androidx.compose.runtime.Recomposer;

import java.util.Collection;
import java.util.Set;

public abstract interface PersistentSet<E> extends Set, Collection, markers.ReadOnlyMarker {
        sets.ImmutableSetView subscribe(Recomposer.c_2 listener);
        sets.ImmutableSetView unsubscribe(Recomposer.c_2 listener);
    }
