// Stand-in for an outside model type (not rebuilt here).
package app.upload;

/**
 * An entry of models.
 */
public interface ModelEntry {
}
