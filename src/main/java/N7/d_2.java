package N7;

/** Dagger's {@code Preconditions} as the generated components call them. */
public final class d_2 {
    private d_2() {
    }

    public static <T> void a(Class<T> clazz, T requirement) {
        dagger.internal.Preconditions.checkBuilderRequirement(requirement, clazz);
    }
}
