package tv.arte.plus7.core.common.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.D_2;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.g_2;
import kotlinx.coroutines.l0_2;

import kotlin.jvm.functions.Function2;

public class BoundCoroutineDelegate extends CoroutineDelegate implements CoroutineScope {

    /**
     * launch reads this on every call, so replacing it affects only later launches.
     */
    public l0_2 context;

    public BoundCoroutineDelegate(l0_2 context) {
        this.context = context;
    }

    @Override
    public final Job launch(Function2 block) {
        // Unlike GlobalCoroutineDelegate, the coroutine runs with this scope's context, not
        // GlobalScope.
        return g_2.b(this, getCoroutineContext(), null, new BoundCoroutineDelegate$launchAsync$1(block, null), 2);
    }

    @Override
    public final <T> Object createDeferred(Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super Deferred<? extends T>> continuation) {
        // Takes the caller's continuation and does not pass this scope's context explicitly.
        return D_2.c(new BoundCoroutineDelegate$oldAsync$2(block, null), continuation);
    }

    // Main dispatcher combined with the bound job
    @Override
    public final CoroutineContext getCoroutineContext() {
        return kotlinx.coroutines.internal.p_2.a.plus(context);
    }

}
