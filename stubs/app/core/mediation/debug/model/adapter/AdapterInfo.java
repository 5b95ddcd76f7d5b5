// Stand-in for the ad SDK's mediation-debugger adapter model (the SDK is not rebuilt here).
package app.core.mediation.debug.model.adapter;

/**
 * One mediation adapter the app carries, as the mediation debugger lists it.
 */
public class AdapterInfo {
}
