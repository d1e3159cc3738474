package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.theme.Typography;

/**
 * Same as TextLabelLambda except that it uses textStyle02.
 */
public final class TextContentLambda implements kotlin.jvm.functions.Function2{

	public final String text;

	public TextContentLambda(String text){
		this.text = text;
	}

	@Override
	public final Object invoke(Object composerObject, Object changed){
		Composer composer = (Composer) composerObject;
		// When the low two bits of changed equal 2 and composer.getSkipping() is true, no text is emitted
		// and composer.skipToGroupEnd() runs instead.
		if((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()){
			composer.skipToGroupEnd();
		}else{
			TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.textStyle02, composer, 0, 0, 65534);
		}
		return Unit.INSTANCE;
	}
}
