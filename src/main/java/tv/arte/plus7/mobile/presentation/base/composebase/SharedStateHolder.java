package tv.arte.plus7.mobile.presentation.base.composebase;

import androidx.compose.runtime.S0_2;

/**
 * sharedState is created once when the class loads, and every reader shares it.
 */
public final class SharedStateHolder {
    public static final S0_2 sharedState;

    static {
        com.urbanairship.channel.j_2 defaultFactory = new com.urbanairship.channel.j_2(1);
        sharedState = new S0_2<>(defaultFactory);
    }
}
