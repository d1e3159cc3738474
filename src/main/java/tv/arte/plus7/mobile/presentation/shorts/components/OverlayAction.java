package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * Shared {@link kotlin.jvm.functions.Function0} body; {@code kind} selects what is done with the captured target.
 */
public final class OverlayAction implements kotlin.jvm.functions.Function0 {
    /**
     * Kind 0 runs target as an kotlin.jvm.functions.Function0. Every other kind, not only 1, takes the overlay branch. A
     * target of the wrong type for its branch throws ClassCastException.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                ((kotlin.jvm.functions.Function0) target).invoke();
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                int DEFAULT_VALUE = tv.arte.plus7.mobile.presentation.playback.overlay.SecondsViewOverlay.DEFAULT_VALUE;
                ((tv.arte.plus7.mobile.presentation.playback.overlay.SecondsViewOverlay) target).setAlpha(0.01f);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public OverlayAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;
}
