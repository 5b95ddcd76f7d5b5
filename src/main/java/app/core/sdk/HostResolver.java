package app.core.sdk;

/**
 * A host resolver as the credentials source creates it by class name (a public constructor taking
 * only a Context).
 */
public interface HostResolver {
}
