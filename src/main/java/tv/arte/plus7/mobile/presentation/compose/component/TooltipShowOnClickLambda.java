/*
 * Click action that starts a coroutine in the captured scope, handing tooltipState and onShow to
 * the tooltip suspend block, and returns at once without waiting for it.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.material3.d0_2;

import kotlin.Unit;

public final class TooltipShowOnClickLambda implements kotlin.jvm.functions.Function0{

	public final kotlinx.coroutines.CoroutineScope scope;
	public final d0_2 tooltipState;
	public final kotlin.jvm.functions.Function0 onShow;

	public TooltipShowOnClickLambda(kotlinx.coroutines.CoroutineScope scope, d0_2 tooltipState, kotlin.jvm.functions.Function0 onShow){
		this.scope = scope;
		this.tooltipState = tooltipState;
		this.onShow = onShow;
	}

	@Override
	public final Object invoke(){
		// Launches the tooltip coroutine in the given scope
		ArteRichTooltipBoxKt$ArteRichTooltipBox$1$2$1$1$1 suspendBlock = new ArteRichTooltipBoxKt$ArteRichTooltipBox$1$2$1$1$1(tooltipState, onShow, null);
		// Launched with EmptyCoroutineContext and CoroutineStart.DEFAULT, so the block runs in the
		// scope's own context and is scheduled right away; cancelling scope cancels it.
		kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, suspendBlock);
		return Unit.INSTANCE;
	}
}
