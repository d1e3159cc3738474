/*
 * Composable lambda that draws one teaser through ComposableTeaserFactory and hands it a loader
 * bound to the view model's getClipConfig. The loader is kept in the composition's remembered slot
 * and rebuilt only when the view model instance changes, so recompositions reuse the same loader
 * object. When the skip check holds, nothing is emitted and the group is skipped.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.teaser.TeaserUiModel;
import tv.arte.plus7.core.ui.compose.components.teaser.ComposableTeaserFactory;

public final class GridTeaserContent implements kotlin.jvm.functions.Function2 {
    public final TeaserUiModel teaserListener;
    public final MyArteGridViewModel viewModel;

    public GridTeaserContent(TeaserUiModel teaserListener, MyArteGridViewModel viewModel) {
        this.teaserListener = teaserListener;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Example: changed = 6 gives 6 & 3 = 2. When composer.getSkipping() is also true, no teaser is
        // emitted and only composer.skipToGroupEnd() runs.
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposableTeaserFactory factory = ComposableTeaserFactory.INSTANCE;
            // The remember logic must sit between this call and the matching endReplaceGroup.
            composer.startReplaceGroup(-784603388);
            MyArteGridViewModel model = viewModel;
            // Remembers the reference to getClipConfig until the view model changes.
            boolean modelChanged = composer.l(model);
            Object clipConfigLoader = composer.rememberedValue();
            // Rebuilds when the view model changed or the slot holds Composer.a_2.a.
            if (modelChanged || clipConfigLoader == Composer.a_2.a) {
                // Arity 3 matches the Function3 cast below: a String, a ClipType and a
                // Continuation, as the signature string lists.
                clipConfigLoader = new MyArteGridScreenKt$MyArteGridScreen$1$1$invoke$3$1$1(3, model, MyArteGridViewModel.class,
                        "getClipConfig",
                        "getClipConfig(Ljava/lang/String;Ltv/arte/plus7/core/ui/compose/components/teaser/ClipLoaderDelegate$ClipType;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0);
                composer.updateRememberedValue(clipConfigLoader);
            }
            composer.endReplaceGroup();
            factory.Teaser(null, teaserListener, (kotlin.jvm.functions.Function3) clipConfigLoader, composer, 64, 1);
        }
        return Unit.INSTANCE;
    }
}
