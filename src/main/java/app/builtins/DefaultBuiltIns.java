/*
 * Built-ins set backed by its own named LockBasedStorageManager. A process-wide instance is
 * created lazily on first access through DefaultBuiltInsCreator.
 */
package app.builtins;

import kotlin.Lazy;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

public final class DefaultBuiltIns extends BuiltInsBase {

    public static final Lazy<DefaultBuiltIns> lazyInstance = kotlin.LazyKt.lazy(DefaultBuiltInsCreator.INSTANCE);

    public DefaultBuiltIns() {
        this(0);
    }

    public DefaultBuiltIns(int usePlatformProviders) {
        super(new LockBasedStorageManager("DefaultBuiltIns"));
        this.setInitialized(false);
    }
}
