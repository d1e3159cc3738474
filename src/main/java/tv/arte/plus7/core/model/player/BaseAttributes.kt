/*
 * Abstract base exposing a provider name and the AttributeMetadata it carries.
 */
package tv.arte.plus7.core.model.player

abstract class BaseAttributes {
    abstract val provider: String
    abstract val metadata: AttributeMetadata
}
