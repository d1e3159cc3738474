/*
 * Creates Android typefaces for Compose's platform font lookup, covering both named generic
 * families and the default, through one shared createTypeface routine; the companion also holds
 * unrelated serialization helpers.
 */
package fonts

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.PlatformTypefaces
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.internal.NullableSerializer

public class FontFamilyResolverImpl : PlatformTypefaces {
    /**
     * The generic family's name is used as the system family name.
     */
    override fun createNamed(name: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface
            = createTypeface(name.name, fontWeight, fontStyle)

    override fun createDefault(fontWeight: FontWeight, fontStyle: FontStyle): Typeface
            = createTypeface(null, fontWeight, fontStyle)

    public companion object {
        // Compares exact runtime classes, so a subclass instance never matches an instance of its
        // parent.
        @JvmStatic
        public fun hasSameClass(first: Any, second: Any): Boolean = first.javaClass == second.javaClass

        @JvmStatic
        public fun createTypeface(familyName: String?, weight: FontWeight, style: FontStyle): Typeface {
            // Normal weight, normal style and no family name return the shared default typeface
            // without building a new one.
            if (style == FontStyle.Normal && weight == FontWeight.Normal && familyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            // Example: a null family with weight 700 and italic gives
            // Typeface.create(Typeface.DEFAULT, 700, true); a named family is first resolved at
            // normal style, then the weight and italics are applied.
            val family = if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, Typeface.NORMAL)
            return Typeface.create(family, weight.weight, style == FontStyle.Italic)
        }

        // Wraps only when the descriptor is not already nullable, so a nullable serializer is
        // never wrapped twice; otherwise the serializer is cast and returned as is.
        @Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        public fun <T : Any> nullableSerializer(serializer: KSerializer<T>): KSerializer<T?> =
            if (!serializer.descriptor.isNullable) NullableSerializer(serializer) else serializer as KSerializer<T?>

        // A null subclass name means the discriminator was absent, which selects the
        // missing-discriminator message; both messages name the base class scope.
        @JvmStatic
        public fun throwSubtypeNotRegistered(subClassName: String?, baseClass: KClass<*>): Nothing {
            val scope = "in the scope of '" + baseClass.simpleName + "'"
            throw SerializationException(
                if (subClassName == null)
                    "Class discriminator was missing and no default polymorphic serializers were registered " + scope
                else
                    "Class '" + subClassName + "' is not registered for polymorphic serialization " + scope +
                        ".\nMark the base class as 'sealed' or register the serializer explicitly."
            )
        }
    }
}
