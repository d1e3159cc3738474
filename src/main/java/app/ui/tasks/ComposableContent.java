/*
 * Recompose entry point that re-runs AuthErrorContent.content with the live Composer and the
 * modifier, error, action, title and content it captured.
 */
package app.ui.tasks;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;
import androidx.compose.ui.Modifier;

import errors.AuthError;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class ComposableContent implements Function2 {

    public final Modifier modifier;
    public final AuthError error;
    public final Function0 onAction;
    public final String title;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    public ComposableContent(Modifier modifier, AuthError error, Function0 onAction, String title,
        Function3 content, int changed, int defaults) {
        this.modifier = modifier;
        this.error = error;
        this.onAction = onAction;
        this.title = title;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // The Integer cast above only checks that the incoming flags are not null. changed gets
        // its lowest bit set before updateChangedFlags, so 6 becomes 7.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // defaults is passed through unchanged, and the call always returns Unit.
        AuthErrorContent.content(modifier, error, onAction, title, content, composer, updatedChanged, defaults);
        return Unit.INSTANCE;
    }
}
