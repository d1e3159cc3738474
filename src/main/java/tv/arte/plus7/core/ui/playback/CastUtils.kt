/*
 * Shares one lazily created Jackson ObjectMapper that has the Kotlin module registered.
 */
package tv.arte.plus7.core.ui.playback

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule

object CastUtils {
    val objectMapper by lazy { ObjectMapper().registerModule(KotlinModule.Builder().build()) }
}
