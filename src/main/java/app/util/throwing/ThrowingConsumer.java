/*
 * Single-method consumer of a T whose accept may throw any checked Exception.
 */
package app.util.throwing;

public interface ThrowingConsumer<T> {

    void accept(T param) throws Exception;
}
