/*
 * Lets an implementer report two flags: whether it is enabled and whether it is visible.
 */
package app.program;

public interface Toggleable {
    boolean isEnabled();
    boolean isVisible();
}
