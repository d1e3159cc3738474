package app.theme;

import app.shape.Shapes;

import androidx.compose.material3.P_2;

public final class Spacing {
    public static final P_2 paddings;

    static {
        // Five sizes in ascending order, 2 to 16 dp; the arguments are positional, so their order
        // decides each slot.
        paddings = new P_2(Shapes.dp(2), Shapes.dp(4), Shapes.dp(8), Shapes.dp(12), Shapes.dp(16));
    }
}
