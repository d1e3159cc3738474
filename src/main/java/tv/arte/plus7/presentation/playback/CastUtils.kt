/*
 * Holds one process-wide Jackson ObjectMapper with the Kotlin module, built on first access.
 */
package tv.arte.plus7.presentation.playback

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule

object CastUtils {
    val objectMapper = lazy {
        ObjectMapper()
            .registerModule(KotlinModule.Builder().build())
    }

}
