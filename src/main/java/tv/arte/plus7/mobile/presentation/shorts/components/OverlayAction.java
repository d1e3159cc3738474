package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * Shared {@link m8.a_2} body; {@code kind} selects what is done with the captured target.
 */
public final class OverlayAction implements m8.a_2 {
    /**
     * Kind 0 runs target as an m8.a_2. Every other kind, not only 1, takes the overlay branch. A
     * target of the wrong type for its branch throws ClassCastException.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                ((m8.a_2) target).invoke();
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
