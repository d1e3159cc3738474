package app.teaser2;

import androidx.compose.runtime.S0_2;

import com.urbanairship.channel.I_2;

public final class DefaultStateHolder {

    /**
     * Created once at class load and shared by every reader.
     */
    public static final S0_2 defaultState = new S0_2(new I_2(2));
}
