/*
 * Models JVM member signatures as a name plus a descriptor in two subtypes whose toString is the
 * described form; equality needs the same subtype with both parts equal.
 */
package app.metadata

sealed class JvmSignature {
    abstract fun describe(): String
    final override fun toString(): String = describe()

    class FieldSignature(val name: String, val desc: String) : JvmSignature() {
        // The field form puts a colon between the name and the type descriptor, e.g. "count:I".
        override fun describe(): String = "$name:$desc"
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FieldSignature) return false
            if (name != other.name) return false
            if (desc != other.desc) return false
            return true
        }
        override fun hashCode(): Int = name.hashCode() * 31 + desc.hashCode()
    }

    class MethodSignature(val name: String, val desc: String) : JvmSignature() {
        /**
         * Method descriptors begin with a parenthesis, so no separator is needed, e.g. "run()V".
         */
        override fun describe(): String = "$name$desc"
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MethodSignature) return false
            if (name != other.name) return false
            if (desc != other.desc) return false
            return true
        }
        override fun hashCode(): Int = name.hashCode() * 31 + desc.hashCode()
    }
}
