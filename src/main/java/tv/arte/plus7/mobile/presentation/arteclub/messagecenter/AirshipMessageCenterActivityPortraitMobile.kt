/*
 * Hilt-injectable activity that adds nothing to MessageCenterHiltActivity.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AirshipMessageCenterActivityPortraitMobile : MessageCenterHiltActivity()
