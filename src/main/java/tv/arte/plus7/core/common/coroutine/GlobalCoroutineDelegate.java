package tv.arte.plus7.core.common.coroutine;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function2;

/**
 * Used when you need a coroutine scope that is active while the app is running.
 * Opposed to [BoundCoroutineDelegate] the coroutines gets launched in a global GlobalScope.
 */
public class GlobalCoroutineDelegate extends CoroutineDelegate {

    @Override
    public final Job launch(Function2 block) {
        // Launched in GlobalScope on the main dispatcher, so the job is not tied to any bound
        // context.
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new GlobalCoroutineDelegate$launchAsync$1(block, null));
    }

    @Override
    public final <T> Object createDeferred(Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super Deferred<? extends T>> continuation) {
        // Deferred work runs on the IO dispatcher, unlike launch, which runs on main.
        return BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new GlobalCoroutineDelegate$oldAsync$2(block, null));
    }

}
