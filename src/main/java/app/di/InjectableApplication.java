package app.di;

import tv.arte.plus7.core.ui.tempshared.ArteSharedApplication;
import tv.arte.plus7.mobile.ArteMobileApplication;

/**
 * onCreate 에서 애플리케이션 컴포넌트로 자신에게 의존성을 주입하는 애플리케이션 기반 클래스.
 */
public abstract class InjectableApplication extends ArteSharedApplication implements M7.b_2 {
    // 주입을 한 번만 하기 위한 플래그.
    public boolean injected = false;

    public final K7.d_2 injector = new K7.d_2(new Object() {
    });

    @Override
    public final Object k() {
        return injector.k();
    }

    @Override
    public void onCreate() {
        // Both casts must hold: injector.k() has to yield an ApplicationInitializer and this
        // object an ArteMobileApplication, or a ClassCastException is thrown.
        if (!injected) {
            // Set before initialize runs, so a repeated onCreate never injects again, even after
            // initialize throws.
            injected = true;
            ((ApplicationInitializer) injector.k()).initialize((ArteMobileApplication) this);
        }
        // Injection runs first so the superclass onCreate already sees injected fields.
        super.onCreate();
    }
}
