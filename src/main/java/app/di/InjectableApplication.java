package app.di;

import tv.arte.plus7.core.ui.tempshared.ArteSharedApplication;
import tv.arte.plus7.mobile.ArteMobileApplication;

/**
 * onCreate 에서 애플리케이션 컴포넌트로 자신에게 의존성을 주입하는 애플리케이션 기반 클래스.
 */
public abstract class InjectableApplication extends ArteSharedApplication implements dagger.hilt.internal.GeneratedComponentManager {
    // 주입을 한 번만 하기 위한 플래그.
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager injector = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            return new MobileApplicationComponent(new dagger.hilt.android.internal.modules.ApplicationContextModule(InjectableApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return injector.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Both casts must hold: injector.generatedComponent() has to yield an ApplicationInitializer and this
        // object an ArteMobileApplication, or a ClassCastException is thrown.
        if (!injected) {
            // Set before initialize runs, so a repeated onCreate never injects again, even after
            // initialize throws.
            injected = true;
            ((ApplicationInitializer) injector.generatedComponent()).initialize((ArteMobileApplication) this);
        }
        // Injection runs first so the superclass onCreate already sees injected fields.
        super.onCreate();
    }
}
