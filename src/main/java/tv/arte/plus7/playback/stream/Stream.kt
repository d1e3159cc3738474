/*
 * Holds one playable stream variant: its URL, audio and quality labels, audio slot, quality and
 * optional tracking and segment data, and it can be serialized with the object that owns it.
 * Identity rests on the URL alone, because equals and hashCode both read only url. Two entries
 * with the same URL but different audio or quality therefore count as one in sets and maps. The
 * offline flag starts false and can only be switched on.
 */
package tv.arte.plus7.playback.stream

import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import tv.arte.plus7.core.model.common.EStat
import tv.arte.plus7.api.player.StreamSegment
import tv.arte.plus7.core.model.presentation.RequestParamValues

class Stream(
    @JvmField val url: String,
    private val audioLabel: String,
    @JvmField val shortLabel: String,
    private val type: StreamType?,
    private val audioSlot: Int,
    private val quality: RequestParamValues.VideoQuality,
    private val qualityLabel: String,
    eStat: EStat?,
    segments: ArrayList<StreamSegment>?
) : Serializable {

    /**
     * Stays false until setOfflineStream is called, and nothing here resets it.
     */
    private var isOfflineStream = false

    private val audioCode: String = ""

    private val eStat: EStat?
    private val segments: List<StreamSegment>?


    /**
     * Returns the audio label of the stream.
     * @return the audio label of the stream
     */
    fun getAudioLabel(): String {
        return audioLabel
    }

    fun getAudioSlot(): Int {
        return audioSlot
    }

    fun getEStat(): EStat? {
        return eStat
    }

    fun getQuality(): RequestParamValues.VideoQuality {
        return quality
    }

    fun getSegments(): List<StreamSegment>? {
        return segments
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class check means an instance of a subclass never equals a plain Stream, even
        // with the same URL.
        if (other == null || Stream::class.java != other.javaClass) {
            return false
        }
        val that = other as Stream
        return this.url == that.url
    }

    fun getType(): StreamType? {
        return type
    }

    fun isOfflineStream(): Boolean {
        return isOfflineStream
    }

    fun setOfflineStream() {
        this.isOfflineStream = true
    }

    override fun hashCode(): Int {
        // Hashes only url, so it matches equals.
        return Arrays.hashCode(arrayOf<Any?>(url))
    }

    override fun toString(): String {
        // Shows the audio label when the stream is rendered as text.
        return audioLabel
    }

    companion object {
        private const val serialVersionUID = 6046982792580919164L
    }

    init {
        // The segment list is stored as passed in, without a copy, and may be null.
        this.eStat = eStat
        this.segments = segments
    }
}
