/*
 * Immutable value describing a teaser clip player: its width and height, the delay before playback
 * and the clip end time. Equality, hashing and text form cover all four fields. The no-argument
 * and int constructors both end at the same fixed defaults.
 */
package app.teaser2;

import app.engage.LongHashHelper;

import app.cast.session.HashUtils;


public final class TeaserClipConfig {

    public final int playerWidth;
    public final int playerHeight;
    public final long playBackDelayMs;
    public final long clipEndTimeMs;

    public TeaserClipConfig() {
        this(0);
    }

    /**
     * Whatever int is passed, the result is 384 by 216 with a 1000 ms delay and Long.MIN_VALUE as
     * clip end time.
     */
    public TeaserClipConfig(int constructorId) {
        this(384, 216, 1000L, Long.MIN_VALUE);
    }

    /**
     * Values are stored exactly as given, with no range checks.
     */
    public TeaserClipConfig(int playerWidthDp, int playerHeightDp, long playbackDelay, long timeToEnd) {
        this.playerWidth = playerWidthDp;
        this.playerHeight = playerHeightDp;
        this.playBackDelayMs = playbackDelay;
        this.clipEndTimeMs = timeToEnd;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TeaserClipConfig)) {
            return false;
        }

        TeaserClipConfig clipConfig = (TeaserClipConfig) other;
        // Fields are compared with primitive equality, so two configs are equal only when all four
        // values match exactly.
        if (this.playerWidth != clipConfig.playerWidth) {
            return false;
        }

        if (this.playerHeight != clipConfig.playerHeight) {
            return false;
        }

        if (this.playBackDelayMs != clipConfig.playBackDelayMs) {
            return false;
        }

        if (this.clipEndTimeMs != clipConfig.clipEndTimeMs) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is built field by field in declaration order, passing 31 as the multiplier to
        // the combine helpers. The end time's hash is added last without further multiplication.
        int playerWidthHash = Integer.hashCode(this.playerWidth);
        int playerHeightHash = HashUtils.hashCombine(this.playerHeight, playerWidthHash * 31, 31);
        int playBackDelayHash = LongHashHelper.hashCombine(this.playBackDelayMs, playerHeightHash, 31);
        return Long.hashCode(this.clipEndTimeMs) + playBackDelayHash;
    }

    @Override
    public final String toString() {

        StringBuilder sb = new StringBuilder("TeaserClipConfig(playerWidth=");
        sb.append(this.playerWidth);
        sb.append(", playerHeight=");
        sb.append(this.playerHeight);
        sb.append(", playBackDelayMs=");
        sb.append(this.playBackDelayMs);
        sb.append(", clipEndTimeMs=");

        sb.append(this.clipEndTimeMs);
        sb.append(")");
        return sb.toString();
    }
}
