package app.model.base;

/**
 * Implemented by every record type in the model; it declares no methods.
 */
public interface Record {

    // Marker interface implemented by all record types
}
