/*
 * Function object used by DefaultBuiltIns.lazyInstance, and each invoke call creates a new
 * DefaultBuiltIns.
 */
package app.builtins;

import kotlin.jvm.functions.Function0;

public final class DefaultBuiltInsCreator implements Function0 {

    public static final DefaultBuiltInsCreator INSTANCE = new DefaultBuiltInsCreator();

    @Override
    public final Object invoke() {
        return new DefaultBuiltIns(0);
    }
}
