// Stand-in for an outside model type (not rebuilt here).
package app.upload;

/**
 * The first model of a ModelPair.
 */
public class FirstModel {
}
