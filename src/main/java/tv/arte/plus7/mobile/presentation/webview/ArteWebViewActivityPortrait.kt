/*
 * Declares an activity that adds nothing to BasePortraitWebViewActivity.
 */
package tv.arte.plus7.mobile.presentation.webview

import web.BasePortraitWebViewActivity

class ArteWebViewActivityPortrait : BasePortraitWebViewActivity()
