// Stand-in for an outside model type (not rebuilt here).
package AUZ.cOP;

/**
 * The second model of a ModelPair.
 */
public class SecondModel {
}
