/*
 * Composable body that shows a tooltip through AppUtils.showTooltip with the captured title,
 * subtitle, tooltipState, action callback and content lambda.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.material3.d0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;

import app.util.AppUtils;

public final class RichTooltipContentLambda implements kotlin.jvm.functions.Function2{

	public final String title;
	public final String subtitle;
	public final d0_2 tooltipState;
	public final kotlin.jvm.functions.Function0 onAction;
	/**
	 * Composable content forwarded to showTooltip; this class does not call it.
	 */
	public final ComposableLambdaImpl content;
	public final int changedFlags;

	public RichTooltipContentLambda(String title, String subtitle, d0_2 tooltipState, kotlin.jvm.functions.Function0 onAction, ComposableLambdaImpl content, int changedFlags){
		this.title = title;
		this.subtitle = subtitle;
		this.tooltipState = tooltipState;
		this.onAction = onAction;
		this.content = content;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object changed){
		// Recomposition flags are rebuilt from the captured changedFlags with bit 0 set, e.g. 2
		// becomes 3; the changed argument is ignored.
		AppUtils.showTooltip(title, subtitle, tooltipState, onAction, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
		return Unit.INSTANCE;
	}
}
