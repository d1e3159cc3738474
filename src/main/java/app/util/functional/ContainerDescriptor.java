/*
 * Container source that keeps one info object and describes itself in toString.
 */
package app.util.functional;

import deserialization.ContainerSource;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerAbiStability;

public final class ContainerDescriptor implements ContainerSource {

    public final kotlin.reflect.jvm.internal.impl.load.kotlin.i info;

    public ContainerDescriptor(kotlin.reflect.jvm.internal.impl.load.kotlin.i info, DeserializedContainerAbiStability stability) {
        this.info = info;
    }

    /**
     * Yields the simple class name, a colon and the info's own string, for example
     * "ContainerDescriptor: x" when info prints as x.
     */
    @Override public final String toString() {
        return ContainerDescriptor.class.getSimpleName() + ": " + info;
    }
}
