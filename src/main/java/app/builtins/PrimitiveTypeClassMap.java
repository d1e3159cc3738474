/*
 * Computes lookup tables that pair each primitive type's class type with a second class type. For
 * every PrimitiveType constant it resolves two names through builtIns.findClassifier and takes
 * each classifier's default type. It records the pair in three maps: keyed by enum constant,
 * forward from type to paired type, and backward from paired type to type. The three maps are
 * returned together in a PrimitiveTypeMaps.
 */
package app.builtins;

import java.util.EnumMap;
import java.util.HashMap;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import kotlin.jvm.functions.Function0;

import app.types.SimpleType;

public final class PrimitiveTypeClassMap implements Function0 {

    public final BuiltInsBase builtIns;

    public PrimitiveTypeClassMap(BuiltInsBase builtInsBase) {
        this.builtIns = builtInsBase;
    }

    @Override
    public final Object invoke() {
        EnumMap char2charArrayClass = new EnumMap(PrimitiveType.class);
        HashMap charArray2charClass = new HashMap();
        HashMap char2charClass = new HashMap();
        // Every enum constant is visited, so the maps hold one entry per primitive type. A null
        // name or null type at any step aborts the whole computation through reportNullArgument.
        for (PrimitiveType primitiveType : PrimitiveType.values()) {
            String name = primitiveType.l().b();
            if (name == null) {
                BuiltInsBase.reportNullArgument(47);
                throw null;
            } else {
                SimpleType type = this.builtIns.findClassifier(name).getDefaultType();
                if (type == null) {
                    BuiltInsBase.reportNullArgument(48);
                    throw null;
                } else {
                    String pairedName = primitiveType.g().b();
                    if (pairedName == null) {
                        BuiltInsBase.reportNullArgument(47);
                        throw null;
                    }
                    SimpleType pairedType = this.builtIns.findClassifier(pairedName).getDefaultType();
                    if (pairedType == null) {
                        BuiltInsBase.reportNullArgument(48);
                        throw null;
                    } else {
                        char2charArrayClass.put(primitiveType, pairedType);
                        // The forward and backward maps are inverses of each other only while all
                        // resolved types are distinct, because a repeated key keeps just the last
                        // put.
                        char2charClass.put(type, pairedType);
                        charArray2charClass.put(pairedType, type);
                    }
                }
            }
        }
        return new BuiltInsBase.PrimitiveTypeMaps(char2charArrayClass, char2charClass, charArray2charClass);
    }
}
