/*
 * Wraps a StateHolder as a Callable, so each call returns the holder's value field as it stands at
 * that moment.
 */
package app.connection.test;

import java.util.concurrent.Callable;

import app.connection.core.state.StateHolder;

public final class FieldValueProvider implements Callable<Object> {
    public final StateHolder holder;

    public FieldValueProvider(StateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        return holder.value;
    }
}
