package n0;

import kotlin.comparisons.ComparisonsKt;

/** Dagger's {@code Preconditions} as the generated components call them, and {@code compareValues}. */
public final class d_2 {
    private d_2() {
    }

    public static <T> void a(Class<T> clazz, T requirement) {
        dagger.internal.Preconditions.checkBuilderRequirement(requirement, clazz);
    }

    public static <T> T b(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T extends Comparable<?>> int d(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
