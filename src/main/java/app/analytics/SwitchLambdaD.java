/*
 * Chooses among three zero-argument results by the selector: a conversion-metadata log line, a
 * lazy program duration, or a threshold check on a V_2 target.
 */
package app.analytics;

import androidx.compose.runtime.V_2;

import kotlin.jvm.functions.Function0;

import tv.arte.plus7.core.model.emac.EmacProgram;

public final class SwitchLambdaD implements Function0 {
    public final int selector;
    public final Object target;

    public SwitchLambdaD(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return "Setting conversion metadata: " + ((String) this.target);
            case 1:
                return EmacProgram.lazyDuration((EmacProgram) this.target);
            default:
                // True when h() is at least 0.4, for example 0.5 gives true and 0.39 gives false.
                return Boolean.valueOf(((V_2) this.target).h() >= 0.4f);
        }
    }
}
