package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.concurrent.TimeUnit

@JsonIgnoreProperties(ignoreUnknown = true)
data class Chapters(
    @JsonProperty("elements") val elements: List<ChapterElement>?,
    @JsonProperty("spriteUrl") val spriteUrl: String?
) {
    /**
     * Chapter starts in milliseconds, in list order; a missing startTime becomes 0, so 90 seconds
     * gives 90000.
     */
    val chapterTimeCodes: List<Long> = elements?.map {
        TimeUnit.SECONDS.toMillis(it.startTime?.toLong() ?: 0L)
    } ?: emptyList()

    /**
     * Gets the chapter that contains the given position
     */
    fun getChapterForPosition(currentPosition: Int): ChapterElement? {
        val chapterElements = elements
        if (chapterElements.isNullOrEmpty()) return null

        // Assumes elements are sorted by ascending startTime, since the last match is taken.
        // Position is compared directly with startTime, so it must be in seconds. Chapters without
        // a startTime never match.
        return chapterElements.lastOrNull { chapter ->
            chapter.startTime?.let { startTime ->
                startTime <= currentPosition
            } ?: false
        }
    }

    /**
     * Get the title of the chapter at the given index
     * @param chapterIndex Index of the current chapter
     * @return The chapter title, or null if not found
     */
    fun getCurrentChapterTitle(chapterIndex: Int): String? {
        return elements?.getOrNull(chapterIndex)?.title
    }

    /**
     * Get start time of next chapter
     * @param currentPosition Current playback position
     * @return Start time in seconds, or null if no next chapter
     */
    fun getNextChapter(currentPosition: Int): Int? {
        // Takes the smallest later start, so list order does not matter; equal to the position is
        // not "next".
        val nextChapter = elements
            ?.filter { (it.startTime ?: 0) > currentPosition }
            ?.minByOrNull { it.startTime ?: Int.MAX_VALUE }
        
        return nextChapter?.startTime
    }

    /**
     * Get start time of previous chapter
     * @param currentPosition Current playback position
     * @param withThreshold Whether to subtract a threshold of 2 from the position first
     * @return Start time in seconds, or null if no previous chapter
     */
    fun getPreviousChapter(currentPosition: Int, withThreshold: Boolean): Int? {
        // With the threshold, position 61 and a chapter starting at 60 give 59, so the chapter
        // before 60 is returned instead.
        val threshold = if (withThreshold) currentPosition - 2 else currentPosition
        
        // Strictly earlier starts only; a chapter without a startTime counts as 0 here but yields
        // null if it is the only match.
        val prevChapter = elements
            ?.filter { (it.startTime ?: 0) < threshold }
            ?.maxByOrNull { it.startTime ?: Int.MIN_VALUE }
        
        return prevChapter?.startTime
    }

    /**
     * Check if current position has a next chapter
     * @param currentPosition Current playback position
     * @return true if next chapter exists
     */
    fun hasNextChapter(currentPosition: Int): Boolean {
        return getNextChapter(currentPosition) != null
    }

    /**
     * Check if current position has a previous chapter
     * @param currentPosition Current playback position
     * @return true if previous chapter exists
     */
    fun hasPreviousChapter(currentPosition: Int): Boolean {
        // Always applies the 2-second threshold, matching the backward skip.
        return getPreviousChapter(currentPosition, true) != null
    }

    /**
     * Check if media has chapters
     * @return true if chapter list is not empty
     */
    fun hasChapters(): Boolean {
        return !elements.isNullOrEmpty()
    }
}
