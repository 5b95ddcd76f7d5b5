// Stand-in for an outside model type (not rebuilt here).
package AUZ.cOP;

/**
 * An entry of models.
 */
public interface ModelEntry {
}
