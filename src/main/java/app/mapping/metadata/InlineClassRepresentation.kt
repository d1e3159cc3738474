/*
 * Describes an inline class by its underlying property's name and type. hasUnderlyingProperty is
 * true only for that name.
 */
package app.mapping.metadata

import names.Identifier
import types.TypeMarker

class InlineClassRepresentation<Type : TypeMarker>(
    val underlyingPropertyName: Identifier,
    val underlyingType: Type,
) : ClassRepresentation<Type>() {

    override fun hasUnderlyingProperty(name: Identifier): Boolean =
        underlyingPropertyName == name

    override fun toString(): String =
        "InlineClassRepresentation(underlyingPropertyName=$underlyingPropertyName, underlyingType=$underlyingType)"
}
