package N7;

import a8.a_2;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/** Dagger's {@code SingleCheck}: a provider that keeps the first instance it creates. */
public final class g_2 {
    private g_2() {
    }

    public static <T> a_2<T> a(a_2<T> delegate) {
        Provider<T> provider = SingleCheck.provider(delegate);
        return provider::get;
    }
}
