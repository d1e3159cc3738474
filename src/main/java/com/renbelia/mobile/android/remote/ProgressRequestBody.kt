/*
 * Wraps a request body so that sending it reports upload progress: writes pass through a counting
 * sink, which after each chunk calls the listener with the bytes sent so far and the body's total
 * length.
 */
package com.renbelia.mobile.android.remote

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink

class ProgressRequestBody(private val delegate: RequestBody, val listener: (Long, Long) -> Unit) :
    RequestBody() {

    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        // Writes into an in-memory buffer are not reported as upload progress
        val bufferedSink = if (sink is Buffer) sink else CountingSink(sink).buffer()
        delegate.writeTo(bufferedSink)
        // Flushing pushes the last buffered bytes through CountingSink, so the final report fires
        // before writeTo returns.
        bufferedSink.flush()
    }

    internal inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {

        private var bytesWritten: Long = 0

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)

            bytesWritten += byteCount
            // Counts are cumulative; for example, chunks of 8192 and 1808 bytes on a 10000-byte
            // body report 8192, then 10000.
            listener(bytesWritten, contentLength())
        }
    }
}
