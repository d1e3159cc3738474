package com.renbelia.mobile.android.yotisdkcore.core.view.upload

/**
 * What a feature's upload screen is handed to send: the view data of a capture, as the screen
 * before it passes it on.
 */
interface UploadableViewData
