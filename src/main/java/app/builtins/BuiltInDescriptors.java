/*
 * Builds, once during static initialization, a single abstract class descriptor inside a new
 * built-ins package fragment of the fallback module. It is named after the anyName entry, has
 * default visibility and one in-variant type parameter T. The steps run in the order the
 * descriptor needs: modality and visibility, then type parameters, then a member scope built from
 * them, then constructor return types. The finished descriptor is published through
 * typeDescriptor.
 */
package app.builtins;

import app.descriptors.impl.BuiltInPackageFragment;
import app.descriptors.impl.ClassDescriptorImpl;
import app.descriptors.impl.ConstructorDescriptorImpl;
import app.descriptors.impl.TypeParameterDescriptorImpl;

import app.names.FqName;
import app.names.Identifier;

import app.packages.FallbackModule;
import app.packages.KotlinPackages;

import app.mapping.metadata.Visibilities;
import app.mapping.metadata.Visibility;

import compat.CompatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import app.types.ClassMemberScope;

public final class BuiltInDescriptors {

    public static final ClassDescriptorImpl typeDescriptor;

    static {
        FallbackModule module = KotlinPackages.fallbackModule;
        FqName packageFqName = BuiltInsNames.packageFqName;
        BuiltInPackageFragment packageFragment = new BuiltInPackageFragment(module, packageFqName);
        Identifier name = BuiltInsNames.anyName.getName();
        LockBasedStorageManager storageManager = LockBasedStorageManager.e;
        ClassDescriptorImpl descriptor = new ClassDescriptorImpl(packageFragment, name, storageManager);
        descriptor.modality = Modality.ABSTRACT;
        Visibility visibility = Visibilities.defaultVisibility;
        if (visibility == null) {
            ClassDescriptorImpl.failNullArgument(9);
            throw null;
        }
        descriptor.visibility = visibility;
        List typeParameterList = CompatUtils.listOf(
                TypeParameterDescriptorImpl.create(descriptor, Variance.IN_VARIANCE, Identifier.of("T"), 0, storageManager)
        );
        // Type parameters may be assigned only once per descriptor, so a non-null list here means
        // they were already set.
        if (descriptor.typeParameters != null) {
            String message = "Type parameters are already set for " + descriptor.getName();
            throw new IllegalStateException(message);
        }
        ArrayList typeParameters = descriptor.typeParameters = new ArrayList<>(typeParameterList);
        ArrayList supertypes = descriptor.supertypes;
        LockBasedStorageManager descriptorStorage = descriptor.storageManager;
        // The member scope is created only after typeParameters is filled, so it receives the
        // final list together with the descriptor's current supertypes and storage manager.
        descriptor.memberScope = new ClassMemberScope(descriptor, typeParameters, supertypes, descriptorStorage);
        Set constructors = Collections.emptySet();
        if (constructors == null) {
            ClassDescriptorImpl.failNullArgument(13);
            throw null;
        }
        // The constructor set is empty, so this loop runs zero times and no constructor gets the
        // descriptor's default type as its return type.
        for (kotlin.reflect.jvm.internal.impl.descriptors.e_2 constructor
                : (Set<kotlin.reflect.jvm.internal.impl.descriptors.e_2>) constructors) {
            ((ConstructorDescriptorImpl) constructor).setReturnType(descriptor.getDefaultType());
        }
        typeDescriptor = descriptor;
    }
}
