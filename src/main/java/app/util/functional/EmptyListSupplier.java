/*
 * Singleton Function0 whose invoke reads HeaderKinds.supportedKinds and then returns the shared
 * EmptyList.INSTANCE, whatever that set holds.
 */
package app.util.functional;

import kotlin.jvm.functions.Function0;

import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

public final class EmptyListSupplier implements Function0 {

    public static final EmptyListSupplier instance = new EmptyListSupplier();

    @Override public final Object invoke() {
        Set<KotlinClassHeader.Kind> kinds = HeaderKinds.supportedKinds;
        return EmptyList.INSTANCE;
    }
}
