package tv.arte.plus7.compose.overlaydialog

import tv.arte.plus7.compose.overlaydialog.longpress.OverlayDialogBase

/** The overlay dialog base under the name the standard list menu uses. */
typealias BaseOverlayDialogFragment = OverlayDialogBase
