/*
 * Shared ThrowingConsumer whose accept discards the value and never throws.
 */
package app.vpn.callback;

public class NoOpConsumer implements ThrowingConsumer {

    public static final ThrowingConsumer NO_OP = new NoOpConsumer();

    @Override
    public void accept(Object value) {

    }
}
