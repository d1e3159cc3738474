package app.teaser2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.urbanairship.channel.I_2;

public final class DefaultStateHolder {

    /**
     * Created once at class load and shared by every reader.
     */
    public static final ProvidableCompositionLocal<Object> defaultState = CompositionLocalKt.staticCompositionLocalOf(new I_2(2));
}
