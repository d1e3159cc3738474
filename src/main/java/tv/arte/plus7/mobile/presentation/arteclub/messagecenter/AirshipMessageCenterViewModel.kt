/*
 * Holds the deeplink favourite handler and two LiveData event channels that the message center
 * activity observes: deeplink actions to dispatch and snackbar types to show.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tv.arte.plus7.core.ui.navigation.DeeplinkAction
import tv.arte.plus7.core.ui.navigation.DeeplinkFavouriteHandler
import tv.arte.plus7.mobile.presentation.playback.SnackBarType

class AirshipMessageCenterViewModel(
    val deeplinkActionManager: DeeplinkFavouriteHandler
) : ViewModel() {

    val deeplinkActionEvent: MutableLiveData<DeeplinkAction> = MutableLiveData()

    val snackBarEvent: MutableLiveData<SnackBarType> = MutableLiveData()
}
