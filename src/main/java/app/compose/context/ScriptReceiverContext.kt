/*
 * Receiver context that keeps its containing declaration as a script descriptor, passes the
 * receiver type and debug fragment to its base, and prints the script.
 */
package app.compose.context

import app.names.Name
import app.scripting.ScriptDescriptor
import app.types.KotlinType

class ScriptReceiverContext(
    containingDeclaration: kotlin.reflect.jvm.internal.impl.descriptors.a_2?,
    receiverType: KotlinType,
    override val scope: Name?,
    debugFragment: DebugFragment?,
) : androidx.compose.ui.platform.a_2(receiverType, debugFragment), ReceiverContext {
    /**
     * Null passes through the cast, but a non-null declaration of another type throws
     * ClassCastException during construction.
     */
    val script: ScriptDescriptor? = containingDeclaration as ScriptDescriptor?

    override fun toString(): String =
        "Cxt { $script }"
}
