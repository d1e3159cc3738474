/*
 * Stateless content, shared through INSTANCE, that draws "Response Code" with TextKt.b or else
 * calls c.z().
 */
package app.callbacks;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ResponseCodeLabel implements Function2 {
    public static final ResponseCodeLabel INSTANCE = new ResponseCodeLabel();

    @Override
    public final Object invoke(Object composer, Object flags) {
        final Composer c = (Composer) composer;
        // Text is drawn unless the low two bits of flags equal 2 and c.u() is true: flags of 3
        // always draw, while flags of 2 draw only when c.u() is false.
        if ((((Number) flags).intValue() & 0x3) != 2 || !c.u()) {
            TextKt.b("Response Code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    c, 6, 0, 131070);
        } else {
            c.z();
        }
        return Unit.INSTANCE;
    }
}
