/*
 * Serializer lookup tables keyed by class reference: contextual providers, and per polymorphic
 * base class, name-keyed deserializers with fallback factories; misses return null.
 */
package app.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import reflect.KClassRef

class SerializersModuleImpl(
    val classSerializers: Map<KClassRef<*>, SerializerProvider>,
    val polymorphicSerializers: Map<KClassRef<*>, Map<KClassRef<*>, KSerializer<*>?>>,
    val polymorphicDefaultSerializers: Map<KClassRef<*>, Function1<*, SerializationStrategy<*>?>?>,
    val polymorphicDeserializers: Map<KClassRef<*>, Map<String, KSerializer<*>?>>,
    val polymorphicDefaultDeserializers: Map<KClassRef<*>, ((String?) -> kotlinx.serialization.DeserializationStrategy<*>?)?>,
) {

    fun <T : Any> getContextual(
        kClass: KClassRef<T>,
        typeArgumentsSerializers: List<KSerializer<*>>,
    ): KSerializer<T>? {
        // typeArgumentsSerializers is ignored; the stored provider alone decides the serializer.
        val provider = classSerializers[kClass] ?: return null
        @Suppress("UNCHECKED_CAST")
        return provider.provide() as KSerializer<T>?
    }

    /**
     * An exact non-null name match under the base wins; otherwise the base's default factory
     * receives the name, possibly null.
     */
    fun getPolymorphic(
        serializedClassName: String?,
        baseClass: KClassRef<*>,
    ): DeserializationStrategy<*>? =
        polymorphicDeserializers[baseClass]?.get(serializedClassName)
            ?: polymorphicDefaultDeserializers[baseClass]?.invoke(serializedClassName)
}
