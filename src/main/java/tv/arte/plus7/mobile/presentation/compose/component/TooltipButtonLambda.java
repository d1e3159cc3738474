/*
 * Composable body for a button that shows the tooltip. It remembers a TooltipShowOnClickLambda
 * built from scope, tooltipState and onClick, then passes it as the click action to ButtonKt.b
 * with ComposableLambdas.textButtonContent as the content.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.d0_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class TooltipButtonLambda implements kotlin.jvm.functions.Function2{

	public final kotlinx.coroutines.CoroutineScope scope;
	public final d0_2 tooltipState;
	public final kotlin.jvm.functions.Function0<Unit> onClick;

	public TooltipButtonLambda(kotlinx.coroutines.CoroutineScope scope, d0_2 tooltipState, kotlin.jvm.functions.Function0 onClick){
		this.scope = scope;
		this.tooltipState = tooltipState;
		this.onClick = onClick;
	}

	@Override
	public final Object invoke(Object composerObject, Object changed){
		Composer composer = (Composer) composerObject;
		// changed 6 gives 6 & 3 = 2, so a skipping composer jumps to the group end; changed 7
		// gives 3, and the button is always composed.
		if((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()){
			composer.skipToGroupEnd();
		}else{
			composer.startReplaceGroup(-480655855);
			boolean invalid = composer.l(scope) | composer.l(tooltipState) | composer.M(onClick);
			Object remembered = composer.rememberedValue();
			// The click action is remembered and rebuilt only when one of its inputs changed
			if(invalid || remembered == Composer.a_2.a){
				remembered = new TooltipShowOnClickLambda(scope, tooltipState, onClick);
				composer.updateRememberedValue(remembered);
			}
			kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) remembered;
			// The replace group opened above is closed here, before the button call, so it wraps
			// only the remember logic.
			composer.endReplaceGroup();
			ButtonKt.b(action, null, false, null, null, null, null, null, null, ComposableLambdas.textButtonContent, composer, 805306368, 510);
		}
		return Unit.INSTANCE;
	}
}
