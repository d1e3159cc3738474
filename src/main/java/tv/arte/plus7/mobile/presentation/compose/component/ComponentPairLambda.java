/*
 * Composable body that draws a LabelButton from a captured modifier, text, colors, background,
 * padding and click callback. All values are fixed at construction and reused on every invocation.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.foundation.layout.L_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.e0_2;

import kotlin.Unit;

public final class ComponentPairLambda implements kotlin.jvm.functions.Function2{

	public final androidx.compose.ui.Modifier modifier;
	public final String text;
	public final androidx.compose.material3.b_2 colors;
	public final e0_2 background;
	public final L_2 padding;
	public final kotlin.jvm.functions.Function0 onClick;
	public final int changedFlags;

	public ComponentPairLambda(androidx.compose.ui.Modifier modifier, String text, androidx.compose.material3.b_2 colors, e0_2 background, L_2 padding, kotlin.jvm.functions.Function0 onClick, int changedFlags){
		this.modifier = modifier;
		this.text = text;
		this.colors = colors;
		this.background = background;
		this.padding = padding;
		this.onClick = onClick;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object changed){
		androidx.compose.ui.Modifier modifier = this.modifier;
		L_2 padding = this.padding;
		kotlin.jvm.functions.Function0 onClick = this.onClick;
		// changedFlags is ORed with 1 before updateChangedFlags, so an input of 0 becomes 1, and
		// an input that already has bit 0 set is unchanged.
		ButtonComponentsKt.LabelButton(modifier, text, colors, background, padding, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
		return Unit.INSTANCE;
	}
}
