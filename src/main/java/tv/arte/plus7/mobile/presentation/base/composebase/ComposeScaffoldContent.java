package tv.arte.plus7.mobile.presentation.base.composebase;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.layout.Z_2;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.WeakHashMap;

import kotlin.Unit;

/**
 * Builds the page scaffold: menu as top bar, BaseComposeContent as bottom bar, snackbar host, and
 * ScaffoldContentLambda as body.
 */
public final class ComposeScaffoldContent implements kotlin.jvm.functions.Function2 {
    public final BaseComposeFragment fragment;
    public final Context context;

    public ComposeScaffoldContent(BaseComposeFragment baseComposeFragment, Context context) {
        this.fragment = baseComposeFragment;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BaseComposeFragment baseComposeFragment = this.fragment;
            // Each slot is wrapped with its own fixed key. Reusing a key for another slot would
            // mix them up.
            ComposableLambdaImpl topBar = androidx.compose.runtime.internal.a_2.c(877472781, new ComposeMenuContent(baseComposeFragment), composer);
            ComposableLambdaImpl bottomBar = androidx.compose.runtime.internal.a_2.c(-994388948, new BaseComposeContent(baseComposeFragment), composer);
            ComposableLambdaImpl snackbarHost = androidx.compose.runtime.internal.a_2.c(1428716619, new SnackbarContent(baseComposeFragment), composer);
            WeakHashMap<View, Z_2> weakHashMap = Z_2.v;
            // insets.g is passed to the scaffold as its content insets argument.
            Z_2 insets = Z_2.a_2.c(composer);
            ScaffoldKt.a(null, topBar, bottomBar, snackbarHost, null, 0, 0L, 0L, insets.g, androidx.compose.runtime.internal.a_2.c(888830114, new ScaffoldContentLambda(baseComposeFragment, this.context), composer), composer, 805309872, 241);
        }
        return Unit.INSTANCE;
    }
}
