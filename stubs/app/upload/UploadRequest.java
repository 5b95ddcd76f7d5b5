// Stand-in for an outside upload request (not rebuilt here).
package app.upload;

/**
 * An upload; its Callback hears how it went.
 */
public class UploadRequest {
    public interface Callback {
        void onSuccess(String response);

        void onFailure(String error);
    }
}
