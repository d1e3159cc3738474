package app.mapping.metadata

import descriptors.EmptyPackageFragment
import enhancement.QualifierPresets
import enhancement.SignatureEnhancementBuilder
import names.QualifiedName

/**
 * [kind] 0 creates an empty package fragment for a package name; any other
 * kind adds the type named by [value] to a function enhancement builder.
 */
class TypeFunctionAdapter(
    @JvmField val value: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            val fqName = argument as QualifiedName
            // For kind 0, value must be the MissingClasses instance; its module owns the new
            // fragment.
            EmptyPackageFragment((value as MissingClasses).module, fqName)
        }
        else -> {
            val function = argument as SignatureEnhancementBuilder.ClassBuilder.FunctionBuilder
            val qualifiers = QualifierPresets.STANDARD
            // The same standard qualifiers fill all four qualifier slots.
            function.addType(value as String, qualifiers, qualifiers, qualifiers, qualifiers)
            Unit
        }
    }
}
