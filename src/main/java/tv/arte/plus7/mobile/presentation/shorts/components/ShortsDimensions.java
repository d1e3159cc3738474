/*
 * Holds a single shared float constant, iconSize, equal to 30.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

public final class ShortsDimensions {
    public static final float iconSize = 30;
}
