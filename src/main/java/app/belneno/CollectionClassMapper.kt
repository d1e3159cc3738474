package app.belneno

import app.builtins.BuiltInsBase
import app.descriptors.ClassModel
import app.names.ClassKey
import app.names.QualifiedName
import app.resolve.PersonalZonesErrorHandler
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.e

/**
 * Mapping between read-only and mutable collection classes.
 */
internal object CollectionClassMapper {

    /**
     * Maps a read-only collection class to its mutable counterpart.
     */
    @JvmStatic
    fun mapReadOnlyToMutable(readOnly: ClassModel): ClassModel {
        // Throws for any class without a read-only entry, so callers must pass a read-only
        // collection class.
        val classId = CollectionMappings.readOnlyToMutable[PersonalZonesErrorHandler.nameKeyOf(readOnly)]
            ?: throw IllegalArgumentException("Given class $readOnly is not a read-only collection")

        return e(readOnly).classByName(classId)
    }

    /**
     * Looks up the class mapped to [name] in [builtIns], or returns null when there is no mapping.
     */
    @JvmStatic
    fun mapMutableToReadOnly(name: QualifiedName, builtIns: BuiltInsBase): ClassModel? {
        // Unlike mapReadOnlyToMutable, an unmapped name yields null instead of throwing.
        val classId: ClassKey? = CollectionMappings.mutableToReadOnly[name.toNameKey()]
        return classId?.let { builtIns.classByName(it.toQualifiedName()) }
    }
}
