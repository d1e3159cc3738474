/*
 * Holds a SnackbarPresenter, exposed as messageRepository, for callers to show messages through.
 */
package tv.arte.plus7.mobile.presentation.message

import snackbar.ui.SnackbarPresenter

class MessageManager(val messageRepository: SnackbarPresenter)
