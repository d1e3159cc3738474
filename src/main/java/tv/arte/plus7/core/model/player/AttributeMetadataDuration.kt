/*
 * Wraps a duration in seconds read from JSON and derives millisecond and minute values from it,
 * treating a missing value as zero.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.concurrent.TimeUnit

@JsonIgnoreProperties(ignoreUnknown = true)
data class AttributeMetadataDuration(
    @JsonProperty("seconds")
    val seconds: Int?
) {
    val durationInMillis: Int
        get() = TimeUnit.SECONDS.toMillis(seconds?.toLong() ?: 0).toInt()

    /**
     * Truncates, so 150 seconds gives 2 minutes.
     */
    val durationInMinutes: Int
        get() = TimeUnit.SECONDS.toMinutes(seconds?.toLong() ?: 0).toInt()
}
