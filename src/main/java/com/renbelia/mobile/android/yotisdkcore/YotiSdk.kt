package com.renbelia.mobile.android.yotisdkcore

import androidx.annotation.Keep

import annotations.RequestCode

@RequestCode
@Keep
const val YOTI_SDK_REQUEST_CODE = 9001

/**
 * Same value as YOTI_SDK_REQUEST_CODE, so a result matching one matches both.
 */
@RequestCode
@Keep
const val YOTI_DOCS_REQUEST_CODE = 9001
