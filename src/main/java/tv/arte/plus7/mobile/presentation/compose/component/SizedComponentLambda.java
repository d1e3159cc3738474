/*
 * Composable body that draws a Panel from a captured modifier, width, height, color and long fill
 * value.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.e0_2;

import kotlin.Unit;

public final class SizedComponentLambda implements kotlin.jvm.functions.Function2{

	public final androidx.compose.ui.Modifier modifier;
	/**
	 * width and height are passed to Panel as floats, with no checks or unit conversion here.
	 */
	public final float width;
	public final float height;
	public final e0_2 color;
	public final long fill;
	public final int changedFlags;

	public SizedComponentLambda(androidx.compose.ui.Modifier modifier, float width, float height, e0_2 color, long fill, int changedFlags){
		this.modifier = modifier;
		this.width = width;
		this.height = height;
		this.color = color;
		this.fill = fill;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object changed){
		// changedFlags | 1 goes through updateChangedFlags, so changedFlags 0 gives
		// updateChangedFlags(1). The changed argument is unused.
		ButtonRowsKt.Panel(modifier, width, height, color, fill, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
		return Unit.INSTANCE;
	}
}
