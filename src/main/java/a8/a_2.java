package a8;

/** A provider of instances (Dagger's {@code Factory}, which is a {@code javax.inject.Provider}). */
public interface a_2<T> extends dagger.internal.Factory<T> {
}
