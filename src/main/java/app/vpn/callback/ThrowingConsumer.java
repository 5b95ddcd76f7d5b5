/*
 * Consumer whose accept may pass any checked Exception to its caller.
 */
package app.vpn.callback;

public interface ThrowingConsumer<T> {
    void accept(T value) throws Exception;
}
