/*
 * One-argument click callback: the argument is only cast to h0.c_2 and is not otherwise used, the
 * SEE_MORE event is sent, and then the shared expanded state is flipped.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * Tracks the see-more click and toggles the expanded state.
 */
public final class SeeMoreToggle implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(Object p0) {
        h0.c_2 it = (h0.c_2) p0;
        onTrack.invoke(tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent.SEE_MORE);
        // expanded must hold a non-null Boolean, or unboxing throws. true becomes false and false
        // becomes true, so two clicks restore the first value.
        expanded.setValue(Boolean.valueOf(!((Boolean) expanded.getValue()).booleanValue()));
        return kotlin.Unit.INSTANCE;
    }

    public SeeMoreToggle(kotlin.jvm.functions.Function1 onTrack, androidx.compose.runtime.MutableState expanded) {
        this.onTrack = onTrack;
        this.expanded = expanded;
    }
    
    public final kotlin.jvm.functions.Function1 onTrack;
    public final androidx.compose.runtime.MutableState expanded;
}
