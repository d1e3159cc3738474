/*
 * Supplies Dagger with a ProgramProducer, building a new one around the injected Otto each time it
 * is requested.
 */
package tv.arte.plus7.injection.modules

import dagger.Module
import dagger.Provides
import producer.ProgramProducer
import tv.arte.plus7.service.api.bus.Otto

@Module
class ProducerModule {

    @Provides
    fun provideProgramProducer(otto: Otto): ProgramProducer {
        return ProgramProducer(otto)
    }
}
