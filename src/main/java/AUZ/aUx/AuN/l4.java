package AUZ.aUx.AuN;

/**
 * The name LoadCallback reads the SDK's connection info under: what the core's connect chain
 * yields (app.connection.test.ConnectRequest) is one.
 */
public interface l4 {
}
