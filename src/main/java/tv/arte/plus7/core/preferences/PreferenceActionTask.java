/*
 * Bundles one of three deferred actions with its target and argument, and id selects which one
 * runs when invoke is called; each case returns Unit.
 */
package tv.arte.plus7.core.preferences;

import androidx.compose.runtime.J0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.cast.session.Player;

import app.teaser.TeaserUiModel;

public final /* synthetic */ class PreferenceActionTask implements Function0 {

    /**
     * 0 unregisters a preference listener, 1 reports a player position, and any other value passes
     * a teaser to a callback; target and argument must have the types that case casts to.
     */
    public final /* synthetic */ int id;

    public final /* synthetic */ Object target;

    public final /* synthetic */ Object argument;

    public /* synthetic */ PreferenceActionTask(int id, Object target, Object argument) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ((ArtePreferences) this.target).sharedPreferences.unregisterOnSharedPreferenceChangeListener((BooleanPreferenceListener) this.argument);
                return Unit.INSTANCE;
            case 1:
                Function1 callback = (Function1) this.target;
                if (callback != null) {
                    Player player = (Player) ((J0_2) this.argument).getValue();
                    // With no player the reported position is 0L; a null callback skips the call
                    // entirely.
                    callback.invoke(Long.valueOf(player != null ? player.getPosition() : 0L));
                }
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke((TeaserUiModel) this.argument);
                return Unit.INSTANCE;
        }
    }
}
