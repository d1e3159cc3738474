/*
 * Stores the arguments of one MyArteGridScreen call so each invoke replays it with the same view
 * model and navigation and finish callbacks; only the composer is taken from the caller.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/** Runs the grid screen composable again when its recompose scope is invalidated. */
public final class GridScreenContent implements kotlin.jvm.functions.Function2 {
    public final MyArteGridViewModel viewModel;
    public final kotlin.jvm.functions.Function1 onNavigate;
    public final kotlin.jvm.functions.Function1 onFinish;
    /**
     * Change bits of the original call, reused on every rerun.
     */
    public final int changed;

    public GridScreenContent(MyArteGridViewModel viewModel, kotlin.jvm.functions.Function1 onNavigate, kotlin.jvm.functions.Function1 onFinish, int changed) {
        this.viewModel = viewModel;
        this.onNavigate = onNavigate;
        this.onFinish = onFinish;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Example: a stored changed of 4 becomes 4 | 1 = 5 before updateChangedFlags; the incoming
        // second argument is never read.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        MyArteGridComposables.MyArteGridScreen(viewModel, onNavigate, onFinish, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
