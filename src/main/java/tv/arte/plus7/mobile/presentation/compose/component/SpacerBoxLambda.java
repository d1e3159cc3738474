package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.U_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Renders an empty box sized by width and height.
 */
public final class SpacerBoxLambda implements kotlin.jvm.functions.Function2{

	public final float width;
	public final float height;

	public SpacerBoxLambda(float width, float height){
		this.width = width;
		this.height = height;
	}

	@Override
	public final Object invoke(Object composerObject, Object changed){
		Composer composer = (Composer) composerObject;
		// When the low two bits of changed equal 2 and composer.getSkipping() is true, no box is emitted and
		// composer.skipToGroupEnd() runs instead.
		if((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()){
			composer.skipToGroupEnd();
		}else{
			BoxKt.a(U_2.m(androidx.compose.ui.Modifier.Companion, width, height), composer, 0);
		}
		return Unit.INSTANCE;
	}
}
