package app.sdk.core.model;

/**
 * Where a hydra credentials source keeps its data. Compile-only: nothing in the tree provides one.
 */
public interface DataStorage {
}
