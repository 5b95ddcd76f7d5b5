/*
 * Holds two public, mutable int-keyed maps: string sets per key and integer counts per key.
 */
package app.tunnel.hydra;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.Set;

public class ConnectionIndex {

    public SparseArray<Set<String>> tagsByKey = new SparseArray<>();

    public SparseIntArray counts = new SparseIntArray();
}
