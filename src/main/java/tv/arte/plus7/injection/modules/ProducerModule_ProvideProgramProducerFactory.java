/*
 * Yields a ProgramProducer by taking an Otto bus from its provider and giving it to ProducerModule
 * on every get() call. The module's result is required to be non-null, and a null ends the call
 * with a NullPointerException. The create and static provide methods give the same result with or
 * without a factory instance.
 */
package tv.arte.plus7.injection.modules;

import java.util.Objects;

import program.ProgramProducer;

import javax.inject.Provider;

import tv.arte.plus7.service.api.bus.Otto;

public final class ProducerModule_ProvideProgramProducerFactory
    implements Provider<ProgramProducer> {
  private final ProducerModule module;
  
  private final Provider<Otto> ottoProvider;
  
  public ProducerModule_ProvideProgramProducerFactory(ProducerModule module, 
      Provider<Otto> ottoProvider) {
    this.module = module;
    this.ottoProvider = ottoProvider;
  }

  @Override
  public ProgramProducer get() {
    // The bus is fetched before the module is called, so an error in the Otto provider keeps the
    // module method from running.
    return provideProgramProducer(module, ottoProvider.get());
  }

  public static ProducerModule_ProvideProgramProducerFactory create(ProducerModule module, 
      Provider<Otto> ottoProvider) {
    return new ProducerModule_ProvideProgramProducerFactory(module, 
        ottoProvider);
  }

  public static ProgramProducer provideProgramProducer(ProducerModule instance, Otto bus) {
    return Objects.requireNonNull(
        instance.provideProgramProducer(bus), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
