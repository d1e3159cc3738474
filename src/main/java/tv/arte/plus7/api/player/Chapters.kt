/*
 * Holds a parsed chapter list and answers navigation questions for a playback position: the
 * current chapter, and the start of the next or previous one. Positions are compared directly with
 * raw startTime values, and a missing startTime counts as 0 when filtering.
 */
package tv.arte.plus7.api.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.concurrent.TimeUnit

@JsonIgnoreProperties(ignoreUnknown = true)
data class Chapters(
        @JsonProperty("elements")
        val elements: List<ChapterElement>?,
        @JsonProperty("spriteUrl")
        val spriteUrl: String?
) {


    /**
     * Computed once at construction, converting seconds to milliseconds. A start of 90 becomes
     * 90000, a null start becomes 0, and a null list gives an empty list.
     */
    val chapterTimeCodes: List<Long> =
            elements?.map { element ->
                TimeUnit.SECONDS.toMillis(element.startTime?.toLong() ?: 0)
            } ?: emptyList()


    fun hasChapters(): Boolean {
            return !elements.isNullOrEmpty()

    }

    fun getCurrentChapterTitle(chapterIndex: Int): String? {
            return elements?.getOrNull(chapterIndex)?.title
    }

    fun hasNextChapter(currentPosition: Int): Boolean {
            return getNextChapter(currentPosition) != null
    }

    /**
     * Returns the smallest start strictly after the position, or null if there is none. With
     * starts 0, 60 and 120, position 60 gives 120.
     */
    fun getNextChapter(currentPosition: Int): Int? {
        return elements?.filter { element ->
            (element.startTime ?: 0) > currentPosition
        }?.minByOrNull { element ->
            element.startTime ?: Int.MAX_VALUE
        }?.startTime
    }


    fun hasPreviousChapter(currentPosition: Int): Boolean {
        return getPreviousChapter(currentPosition, true) != null

    }

    fun getPreviousChapter(currentPosition: Int, withThreshold: Boolean): Int? {

        // The threshold steps back 2 so a position just past a chapter start goes to the chapter
        // before it. With starts 0, 60 and 120, position 61 gives 0 with the threshold and 60
        // without.
        val currentSeekPoint = if (withThreshold) {
            currentPosition - 2
        } else {
            currentPosition
        }

        elements?.let {
            return elements
                    .filter { element ->
                        (element.startTime ?: 0) < currentSeekPoint
                    }
                    .maxByOrNull { element ->
                        element.startTime ?: Int.MIN_VALUE
                    }?.startTime

        }
        return null

    }

    /**
     * Returns the last element in list order whose start is at or before the position, skipping
     * null starts. This is the current chapter only when the elements are sorted by startTime.
     */
    fun getChapterForPosition(currentPosition: Int): ChapterElement? {
            return elements?.takeIf { it.isNotEmpty() }
                ?.findLast { it.startTime != null && it.startTime <= currentPosition }
    }
}
