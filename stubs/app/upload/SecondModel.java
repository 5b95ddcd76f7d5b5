// Stand-in for an outside model type (not rebuilt here).
package app.upload;

/**
 * The second model of a ModelPair.
 */
public class SecondModel {
}
