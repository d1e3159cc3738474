/*
 * Timing, progress-fraction and saved-state key constants for uploads; the JvmName sets the Java
 * class name holding these top-level values.
 */
@file:JvmName("UploadViewModelKt")

package com.renbelia.mobile.android.yotisdkcore.core.view.upload

internal const val DELAY_FULL_UPLOAD_PROGRESS = 1_250L
internal const val DELAY_SUCCESS_UPLOAD_STATUS = 2_000L
internal const val KEY_IS_UPLOAD_FINISHED = "KEY_IS_UPLOAD_FINISHED"
internal const val UPLOAD_PROGRESS_FRACTION = 0.9
internal const val TOTAL_PROGRESS = 1.0
