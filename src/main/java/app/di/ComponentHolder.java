/*
 * Immutable holder that carries one ApplicationComponent2 reference.
 */
package app.di;

public final class ComponentHolder {

    public final ApplicationComponent2 component;

    public ComponentHolder(ApplicationComponent2 component) {
        this.component = component;
    }
}
