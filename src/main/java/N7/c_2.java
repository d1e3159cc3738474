package N7;

import a8.a_2;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/** Dagger's {@code DoubleCheck}: a provider that creates its instance once. */
public final class c_2 {
    private c_2() {
    }

    public static <T> a_2<T> a(a_2<T> delegate) {
        Provider<T> provider = DoubleCheck.provider(delegate);
        return provider::get;
    }
}
