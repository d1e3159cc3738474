/*
 * Declares an empty activity type whose behavior comes wholly from BasePortraitActivity.
 */
package tv.arte.plus7.mobile.presentation.arteclub

import app.base.BasePortraitActivity

class MyArteGridActivityPortrait : BasePortraitActivity()
