// Stand-in for an outside model type (not rebuilt here).
package app.upload;

/**
 * One end of a Transition, as a JSON value.
 */
public interface TransitionPoint {
    Object toJsonValue();
}
