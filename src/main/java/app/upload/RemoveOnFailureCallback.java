/*
 * Upload callback that, when a request fails, removes its key from the pendingKeys of both the
 * uploader and the ProbeUploadCallback; success changes nothing.
 */
package app.upload;

public class RemoveOnFailureCallback implements UploadRequest.Callback{

    public final ProbeUploader owner;
    public final String key;
    public final ProbeUploadCallback cache;

    public RemoveOnFailureCallback(ProbeUploader owner, String key, ProbeUploadCallback cache) {
        this.owner = owner;
        this.key = key;
        this.cache = cache;
    }

    /**
     * On success the key stays in both pendingKeys collections.
     */
    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onFailure(String error) {
        // Drop the key from both pending collections
        owner.pendingKeys.remove(key);
        cache.pendingKeys.remove(key);
    }
}
