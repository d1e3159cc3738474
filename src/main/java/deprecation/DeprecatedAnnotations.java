/*
 * Builds, on each invoke, a new one-entry map that links the message name to an EventRepository
 * holding the text "Deprecated in Java".
 */
package deprecation;

import events.EventRepository;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;

import reflect.KProperty;

import naming.Identifier;

public final class DeprecatedAnnotations implements Function0 {

    /**
     * One shared instance. Each invoke still returns a freshly built map, so callers never share
     * the same map.
     */
    public static final DeprecatedAnnotations instance = new DeprecatedAnnotations();

    @Override
    public final Object invoke() {
        KProperty<Object>[] properties = AnnotationDescriptor.delegatedProperties;
        Identifier messageName = AnnotationNames.messageName;
        EventRepository value = new EventRepository("Deprecated in Java");
        return MapsKt.mapOf(new Pair<>(messageName, value));
    }

}
