/*
 * Supplies the content Restrictions object straight from ArteModule, which needs no inputs, and
 * fails if the module returns null.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import restrictions.Restrictions;

public final class ArteModule_ProvideContentRestrictions$tv_arte_plus7_releaseFactory implements Provider {
    private final ArteModule module;

    public ArteModule_ProvideContentRestrictions$tv_arte_plus7_releaseFactory(ArteModule module) {
        this.module = module;
    }

    @Override
    public Restrictions get() {
        // Each call goes back to the module; this class keeps no Restrictions instance.
        return provideContentRestrictions$tv_arte_plus7_release(module);
    }

    public static ArteModule_ProvideContentRestrictions$tv_arte_plus7_releaseFactory create(ArteModule module) {
        return new ArteModule_ProvideContentRestrictions$tv_arte_plus7_releaseFactory(module);
    }

    public static Restrictions provideContentRestrictions$tv_arte_plus7_release(ArteModule instance) {
        Restrictions restrictions = instance.provideContentRestrictions$tv_arte_plus7_release();
        // A null result throws a NullPointerException at this point.
        Preconditions.checkNotNull(restrictions);
        return restrictions;
    }
}
