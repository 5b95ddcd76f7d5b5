/*
 * An IOException subtype that adds no fields or methods of its own.
 */
package app.connection.test;

import java.io.IOException;

public class ConfigIoException extends IOException {
}
