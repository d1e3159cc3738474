/*
 * Composable body that draws an IconTextButton whose leading and trailing parts are composable
 * lambdas rather than painters, with text style, padding and colors captured at construction.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.foundation.layout.L_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class IconTextLambda implements kotlin.jvm.functions.Function2{

	public final androidx.compose.ui.Modifier modifier;
	public final kotlin.jvm.functions.Function0 onClick;
	public final String text;
	/**
	 * Slot lambdas forwarded as they are to IconTextButton; this class never invokes them itself.
	 */
	public final kotlin.jvm.functions.Function2 leadingContent;
	public final kotlin.jvm.functions.Function2 trailingContent;
	public final androidx.compose.ui.text.y_2 textStyle;
	public final L_2 contentPadding;
	public final androidx.compose.material3.b_2 colors;
	public final int changedFlags;

	public IconTextLambda(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, String text, kotlin.jvm.functions.Function2 leadingContent, kotlin.jvm.functions.Function2 trailingContent, androidx.compose.ui.text.y_2 textStyle, L_2 contentPadding, androidx.compose.material3.b_2 colors, int changedFlags){
		this.modifier = modifier;
		this.onClick = onClick;
		this.text = text;
		this.leadingContent = leadingContent;
		this.trailingContent = trailingContent;
		this.textStyle = textStyle;
		this.contentPadding = contentPadding;
		this.colors = colors;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composer, Object changed){
		// The Composer comes from the first argument and the second is ignored. Bit 0 of
		// changedFlags is set before updateChangedFlags, e.g. 8 becomes 9.
		ButtonRowsKt.IconTextButton(modifier, onClick, text, leadingContent, trailingContent, textStyle, contentPadding, colors, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
		return Unit.INSTANCE;
	}
}
