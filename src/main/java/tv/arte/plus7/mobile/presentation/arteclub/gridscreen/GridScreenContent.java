package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/** Runs the grid screen composable again when its recompose scope is invalidated. */
public final class GridScreenContent implements m8.p_2 {
    public final MyArteGridViewModel viewModel;
    public final m8.l_2 onNavigate;
    public final m8.l_2 onFinish;
    public final int changed;

    public GridScreenContent(MyArteGridViewModel viewModel, m8.l_2 onNavigate, m8.l_2 onFinish, int changed) {
        this.viewModel = viewModel;
        this.onNavigate = onNavigate;
        this.onFinish = onFinish;
        this.changed = changed;
    }

    @Override
    public final Object y(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        MyArteGridComposables.MyArteGridScreen(viewModel, onNavigate, onFinish, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
