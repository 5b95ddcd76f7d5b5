package app.connection.test;

/**
 * Receives each event posted on the SDK's event bus (SdkEventBus); it checks the event's type itself.
 */
public interface BusListener {
    /**
     * Called for every posted event, whatever its type.
     */
    void onEvent(Object event);
}
