/*
 * On each call, produces either a one-element list wrapping CollectionFactory.create(owner.items)
 * or EmptyList.INSTANCE, depending on owner.hasItems at that moment.
 */
package app.descriptors;

import app.collections.CollectionFactory;
import kotlin.jvm.functions.Function0;

import kotlin.collections.EmptyList;

public final class SingletonListSupplier implements Function0 {
    public final ListHolder owner;

    public SingletonListSupplier(ListHolder owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        if (owner.hasItems) {
            return kotlin.collections.CollectionsKt.listOf(CollectionFactory.create(owner.items));
        }
        return EmptyList.INSTANCE;
    }
}
