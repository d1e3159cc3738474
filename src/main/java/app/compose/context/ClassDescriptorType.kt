package app.compose.context

import app.descriptors.ClassDescriptor
import app.types.KotlinType

/**
 * Receiver value for a class descriptor; equality and hash code follow the descriptor.
 */
class ClassDescriptorType(
    override val classDescriptor: ClassDescriptor,
) : DebugFragment, ClassDescriptorHolder {
    val classDescriptorAlias: ClassDescriptor = classDescriptor
    /**
     * Read from the descriptor on each access.
     */
    override val type: KotlinType
        get() = classDescriptor.defaultType

    override fun hashCode(): Int =
        classDescriptor.hashCode()

    /**
     * Equal exactly when the descriptors are equal, which keeps this consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean =
        (other as? ClassDescriptorType)?.classDescriptor == classDescriptor

    override fun toString(): String =
        "Class{$type}"
}
