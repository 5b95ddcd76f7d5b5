// Stand-in for an outside upload cache (not rebuilt here).
package app.upload;

import java.util.Collection;
import java.util.HashSet;

/**
 * The cache of entries to upload; pendingKeys are the keys of uploads still under way.
 */
public class ProbeUploadCallback {
    public final Collection<String> pendingKeys = new HashSet<>();
}
