/*
 * Empty marker interface that declares no methods and carries no data.
 */
package app.device;

public interface Tag {
}
