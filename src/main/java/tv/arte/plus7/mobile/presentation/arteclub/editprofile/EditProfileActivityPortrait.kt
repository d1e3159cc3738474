/*
 * A Hilt entry point whose behaviour comes entirely from EditProfilePortraitActivity.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile

import android.annotation.SuppressLint
import dagger.hilt.android.AndroidEntryPoint

@SuppressLint("ParcelCreator")
@AndroidEntryPoint
class EditProfileActivityPortrait : EditProfilePortraitActivity()
