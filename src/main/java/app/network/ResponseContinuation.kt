/*
 * One holder object serves as a single-event cue source, a renderer-capabilities provider, a
 * metadata resolver wrapper and a retrofit callback, with each method casting value to the type
 * its role needs.
 */
package app.network

import androidx.media3.exoplayer.c0_2
import androidx.media3.exoplayer.d0_2
import androidx.media3.exoplayer.e0_2
import kotlinx.coroutines.CancellableContinuation
import media.SampleStream
import metadata.MetadataResult
import request.LoadRequest
import resolver.MetadataResolver
import retrofit2.Call
import support.Callback
import retrofit2.Response
import support.TextUtils2
import java.util.Collections

/**
 * Shared holder whose [value] is, depending on the use, the cue list, the renderer array,
 * the metadata resolver or the continuation resumed by the retrofit callback.
 */
class ResponseContinuation : SampleStream, e0_2, Callback<Any?> {
    @JvmField
    var value: Any? = null

    constructor(value: Any?) {
        this.value = value
    }

    constructor()

    /**
     * There is one event, at time 0: a negative time returns index 0, and any other time returns
     * -1 for no further event.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return if (timeUs < 0L) 0 else -1
    }

    override fun getEventTime(index: Int): Long {
        TextUtils2.checkArgument(index == 0)
        return 0L
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<Any?>? {
        // From time 0 onward the whole stored list is returned; before that, no cues.
        return if (timeUs >= 0L) value as List<Any?>? else Collections.emptyList()
    }

    /**
     * Capabilities come from each renderer's n() in the same order, so the result has one entry
     * per renderer.
     */
    override fun d(): Array<d0_2?> {
        val renderers = value as Array<c0_2>
        val capabilities = arrayOfNulls<d0_2>(renderers.size)
        for (index in renderers.indices) {
            capabilities[index] = renderers[index].n()
        }
        return capabilities
    }

    fun resolve(request: LoadRequest): MetadataResult {
        // A null value throws instead of resolving, as if an uninitialized lateinit were read.
        val resolver = value as MetadataResolver?
            ?: throw UninitializedPropertyAccessException("lateinit property resolver has not been initialized")
        return resolver.resolve(request)
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    /**
     * value must be the CancellableContinuation here. The call's throwable resumes it as a failure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    /**
     * Any response, including one with an error status, resumes the continuation as a success.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<Any?>, response: Response<Any?>?) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    override fun size(): Int {
        return (value as Array<c0_2>).size
    }
}
