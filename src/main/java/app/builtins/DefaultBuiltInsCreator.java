package app.builtins;

import app.functions.Action;

/**
 * Every invoke returns a new DefaultBuiltIns, never a shared one.
 */
public final class DefaultBuiltInsCreator implements Action {

    public static final DefaultBuiltInsCreator INSTANCE = new DefaultBuiltInsCreator();

    @Override
    public final Object invoke() {
        return new DefaultBuiltIns(0);
    }
}
