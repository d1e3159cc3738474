/*
 * Composable body that draws a TextButton from the captured text, click callback and enabled flag.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ComponentFlagsLambda implements kotlin.jvm.functions.Function2{

	public final String text;
	public final kotlin.jvm.functions.Function0 onClick;
	public final boolean enabled;
	public final int changedFlags;
	public final int changedFlags2;

	public ComponentFlagsLambda(String text, kotlin.jvm.functions.Function0 onClick, boolean enabled, int changedFlags, int changedFlags2){
		this.text = text;
		this.onClick = onClick;
		this.enabled = enabled;
		this.changedFlags = changedFlags;
		this.changedFlags2 = changedFlags2;
	}

	@Override
	public final Object invoke(Object composerObject, Object changed){
		Composer composer = (Composer) composerObject;
		// Only the first flag word gets bit 0 and goes through updateChangedFlags; changedFlags2
		// is passed unchanged, e.g. 2 and 8 become updateChangedFlags(3) and 8.
		ButtonRowsKt.TextButton(text, onClick, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlags2);
		return Unit.INSTANCE;
	}
}
