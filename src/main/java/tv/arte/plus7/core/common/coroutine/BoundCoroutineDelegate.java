/*
 * Runs coroutines in a scope tied to a supplied job, so cancelling that job cancels what was
 * launched here. The scope's context is the main dispatcher plus that job, and launch starts the
 * wrapped block in it right away.
 */
package tv.arte.plus7.core.common.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function2;

public class BoundCoroutineDelegate extends CoroutineDelegate implements CoroutineScope {

    /**
     * Public and mutable; getCoroutineContext reads it on every call, so replacing it affects only
     * later launches.
     */
    public CompletableJob context;

    public BoundCoroutineDelegate(CompletableJob context) {
        this.context = context;
    }

    @Override
    public final Job launch(Function2 block) {
        return BuildersKt.launch(this, getCoroutineContext(), CoroutineStart.DEFAULT, new BoundCoroutineDelegate$launchAsync$1(block, null));
    }

    @Override
    public final <T> Object createDeferred(Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super Deferred<? extends T>> continuation) {
        // coroutineScope suspends the caller until the wrapped block and any children it starts
        // have completed.
        return CoroutineScopeKt.coroutineScope(new BoundCoroutineDelegate$oldAsync$2(block, null), continuation);
    }

    // Main dispatcher combined with the bound job
    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(context);
    }

}
