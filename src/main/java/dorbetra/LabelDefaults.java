/*
 * Immutable pair of margins, horizontal and vertical, that both constructors set to 8 and 8.
 * Equality and hashing use both margins, and toString prints the vertical margin before the
 * horizontal one.
 */
package dorbetra;

import app.media.ToStringHelper;

public final class LabelDefaults {
    public final int marginHorizontal;
    public final int marginVertical;

    /**
     * Delegates with 0, so the result equals every other LabelDefaults built through either
     * constructor.
     */
    public LabelDefaults() {
        this(0);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LabelDefaults)) {
            return false;
        }
        LabelDefaults labelDefaults = (LabelDefaults) obj;
        if (this.marginVertical != labelDefaults.marginVertical) {
            return false;
        }
        return this.marginHorizontal == labelDefaults.marginHorizontal;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The horizontal margin plus the vertical margin times 31; for 8 and 8 this gives 8 + 248
        // = 256.
        return Integer.hashCode(this.marginHorizontal) + Integer.hashCode(this.marginVertical) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("LabelDefaults(marginVertical=");
        builder.append(this.marginVertical);
        builder.append(", marginHorizontal=");
        // The text so far reads "LabelDefaults(marginVertical=8, marginHorizontal=", and the
        // helper gets the horizontal value and the closing parenthesis.
        return ToStringHelper.appendEnd(builder, this.marginHorizontal, ")");
    }

    /**
     * Both margins become 8 whatever mask is passed.
     */
    public LabelDefaults(int defaultsMask) {
        this.marginVertical = 8;
        this.marginHorizontal = 8;
    }
}
