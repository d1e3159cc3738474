package app.di;

import androidx.lifecycle.M_2;

/**
 * 애플리케이션 컴포넌트와 상위 컴포넌트를 보관하는 홀더.
 */
public final class LifecycleHolder {
    public final ApplicationComponent2 component;
    public final ComponentImpl parentComponent;
    /**
     * Not set by the constructor, so it stays null until assigned elsewhere.
     */
    public M_2 lifecycleObserver;

    public LifecycleHolder(ApplicationComponent2 component, ComponentImpl parentComponent) {
        this.component = component;
        this.parentComponent = parentComponent;
    }
}
