/*
 * Resolves a built-in class by its simple name. The Identifier is looked up as a classifier in the
 * member scope of the module's built-ins package. The result is returned only when it is a
 * ClassDescriptor. A missing name, or a classifier that is not a class, is treated as an internal
 * error and raised as AssertionError instead of being returned as null.
 */
package app.builtins;

import app.names.FqName;
import app.names.Identifier;

import app.descriptors.ClassifierScope;
import app.descriptors.MemberScope;
import app.mapping.metadata.ClassDescriptor;
import app.mapping.metadata.ClassifierDescriptor;

import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

import kotlin.jvm.functions.Function1;

public final class BuiltInClassLookup implements Function1 {

    public final BuiltInsBase builtIns;

    public BuiltInClassLookup(BuiltInsBase builtInsBase) {
        this.builtIns = builtInsBase;
    }

    @Override
    public final Object invoke(Object classifierName) {

        // The argument is cast without a check, so anything other than an Identifier fails here
        // with ClassCastException.
        Identifier className = (Identifier) classifierName;
        MemberScope memberScope = this.builtIns.getModule().getPackage(BuiltInsNames.builtInsFqName).getMemberScope();
        if (memberScope == null) {
            BuiltInsBase.reportNullArgument(11);
            throw null;
        } else {
            ClassifierDescriptor contributedClassifier =
                    ((ClassifierScope) memberScope).getContributedClassifier(className,
                            NoLookupLocation.FROM_BUILTINS
                    );
            if (contributedClassifier == null) {
                // The error message names the full qualified class: the built-ins package name
                // with className appended as a child.
                FqName child = BuiltInsNames.builtInsFqName.child(className);
                throw new AssertionError("Built-in class " + child + " is not found");
            } else if (contributedClassifier instanceof ClassDescriptor) {
                return (ClassDescriptor) contributedClassifier;
            } else {
                throw new AssertionError(
                        "Must be a class descriptor " + className + ", but was " + contributedClassifier
                );
            }
        }
    }
}
