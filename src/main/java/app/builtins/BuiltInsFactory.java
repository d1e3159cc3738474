/*
 * Declares how a built-ins package fragment provider is produced from these inputs: a storage
 * manager, a module, extra class-part providers, a platform declaration filter, a class descriptor
 * factory and a flag for additional built-ins. It also holds one shared value that
 * BuiltInsInitializer computes lazily.
 */
package app.builtins;

import app.mapping.metadata.ModuleDescriptor;
import app.mapping.metadata.PackageFragmentProvider;

import app.deserialization.AdditionalClassPartsProvider;
import app.deserialization.ClassDescriptorFactory;
import app.deserialization.PlatformDependentDeclarationFilter;

import app.storage.StorageManager;

import kotlin.LazyThreadSafetyMode;

public interface BuiltInsFactory {
    public static final Companion COMPANION = Companion.INSTANCE;

    public abstract PackageFragmentProvider createPackageFragmentProvider(
            StorageManager storageManager, ModuleDescriptor moduleDescriptor,
            Iterable<? extends AdditionalClassPartsProvider> iterable,
            PlatformDependentDeclarationFilter platformDependentDeclarationFilter,
            ClassDescriptorFactory classDescriptorFactory, boolean isAdditionalBuiltInsFeatureSupported
    );

    public static final class Companion {
        /**
         * PUBLICATION mode lets concurrent threads run the initializer, but all callers then see
         * the first published result.
         */
        public static final Object lazyValue = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, BuiltInsInitializer.INSTANCE);
        public static final Companion INSTANCE = new Companion();

    }
}
