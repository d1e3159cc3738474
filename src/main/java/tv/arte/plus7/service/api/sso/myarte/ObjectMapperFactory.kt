package tv.arte.plus7.service.api.sso.myarte

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule

/**
 * Creates an [ObjectMapper] with the Kotlin module registered.
 */

internal object ObjectMapperFactory : () -> ObjectMapper {
    /**
     * Every call builds a new mapper; KotlinModule lets Jackson bind Kotlin constructors.
     */
    override fun invoke(): ObjectMapper = ObjectMapper().registerModule(KotlinModule.Builder().build())
}
