// Stand-in for an outside uploader (not rebuilt here).
package app.upload;

import java.util.Collection;
import java.util.HashSet;

/**
 * Uploads kept entries; pendingKeys are the keys of uploads still under way.
 */
public class ProbeUploader {
    public final Collection<String> pendingKeys = new HashSet<>();
}
