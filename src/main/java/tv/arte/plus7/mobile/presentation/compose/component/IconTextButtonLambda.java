/*
 * Composable body that draws a LeadingTrailingIconButton with two painter icons plus spacing, text
 * style, padding and colors captured at construction, passing along two flag words.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.foundation.layout.L_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

public final class IconTextButtonLambda implements kotlin.jvm.functions.Function2{

	public final androidx.compose.ui.Modifier modifier;
	public final kotlin.jvm.functions.Function0 onClick;
	public final String text;
	public final Painter leadingIcon;
	public final Painter trailingIcon;
	public final float spacing;
	public final androidx.compose.ui.text.y_2 textStyle;
	public final L_2 contentPadding;
	public final androidx.compose.material3.b_2 colors;
	public final int changedFlags;
	public final int changedFlags2;

	/**
	 * The constructor only stores its eleven arguments; invoke reads them on each composition.
	 */
	public IconTextButtonLambda(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, String text, Painter leadingIcon, Painter trailingIcon, float spacing, androidx.compose.ui.text.y_2 textStyle, L_2 contentPadding, androidx.compose.material3.b_2 colors, int changedFlags, int changedFlags2){
		this.modifier = modifier;
		this.onClick = onClick;
		this.text = text;
		this.leadingIcon = leadingIcon;
		this.trailingIcon = trailingIcon;
		this.spacing = spacing;
		this.textStyle = textStyle;
		this.contentPadding = contentPadding;
		this.colors = colors;
		this.changedFlags = changedFlags;
		this.changedFlags2 = changedFlags2;
	}

	@Override
	public final Object invoke(Object composer, Object changed){
		// Argument order must match LeadingTrailingIconButton exactly. Only changedFlags is ORed
		// with 1 and passed through updateChangedFlags, while changedFlags2 goes in untouched,
		// e.g. 6 and 0 become updateChangedFlags(7) and 0.
		ButtonRowsKt.LeadingTrailingIconButton(modifier, onClick, text, leadingIcon, trailingIcon, spacing, textStyle, contentPadding, colors, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlags2);
		return Unit.INSTANCE;
	}
}
