/*
 * Member-less type that the long-press dialog base casts its generated component to.
 */
package tv.arte.plus7.mobile.presentation.dialog.longpress;

public interface LongPressDialogComponent {
}
