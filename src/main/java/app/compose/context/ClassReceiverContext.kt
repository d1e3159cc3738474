/*
 * Pairs a class descriptor and a scope name with a receiver type handed to its base, reports
 * visibleScope as the scope, and prints the type with the descriptor.
 */
package app.compose.context

import app.descriptors.ClassDescriptor
import app.names.Name
import app.types.KotlinType

class ClassReceiverContext(
    val classDescriptor: ClassDescriptor?,
    receiverType: KotlinType,
    val visibleScope: Name?,
) : androidx.compose.ui.platform.a_2(receiverType, null), ReceiverContext {
    override val scope: Name?
        get() = visibleScope

    override fun toString(): String =
        "$type: Ctx { $classDescriptor }"
}
