// Stand-in for an outside model type (not rebuilt here).
package AUZ.cOP;

/**
 * The first model of a ModelPair.
 */
public class FirstModel {
}
