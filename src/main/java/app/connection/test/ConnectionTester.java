package app.connection.test;

/**
 * The connection test under the name the attempt scheduler logs through.
 */
public class ConnectionTester extends ConnectionTests {
}
