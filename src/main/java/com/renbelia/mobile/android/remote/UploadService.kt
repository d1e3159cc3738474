package com.renbelia.mobile.android.remote

abstract class UploadService<T> : FlowableService<Double, T>() {

    // Overall progress across all pages, where each page has an equal share
    fun calculateUploadProgress(
        bytesWritten: Long,
        contentLength: Long,
        pageIndex: Int,
        numberOfPages: Int
    ): Double {
        // For pageIndex 1 of 4 with half sent, (0.5 + 1) / 4 = 0.375. A zero contentLength gives
        // NaN or Infinity.
        return (bytesWritten * 1.0 / contentLength + pageIndex) / numberOfPages
    }
}
