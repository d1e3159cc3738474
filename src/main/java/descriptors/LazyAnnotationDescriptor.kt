/*
 * Describes an annotation from a fixed name and argument map, with no source and a type computed
 * only on first access.
 */
package descriptors

import app.builtins.BuiltInsBase
import app.mapping.metadata.Descriptor
import constants.ConstantValue
import names.FqName
import names.Identifier
import types.KotlinType

public class LazyAnnotationDescriptor(
    public val builtIns: BuiltInsBase,
    public override val fqName: FqName,
    public override val allValueArguments: Map<Identifier, ConstantValue<*>>
) : AnnotationDescriptor {
    /**
     * In PUBLICATION mode, racing threads may each run the initializer, but every reader sees the
     * first value stored.
     */
    private val lazyType: KotlinType by lazy(LazyThreadSafetyMode.PUBLICATION, LazyTypeInitializer(this, 0))

    public override val source: Descriptor
        get() = Descriptor.NO_SOURCE

    public override val type: KotlinType
        get() = lazyType
}
