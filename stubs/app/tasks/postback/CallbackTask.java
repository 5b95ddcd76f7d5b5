// Stand-in for the ad SDK's request task (the SDK is not rebuilt here).
package app.tasks.postback;

import app.loader.AdSdk;
import app.loader.TaskConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a GET to the request's URL when run and hands the answer, its body as a String, to
 * handleResponse for a 2xx status and to handleError otherwise; a request that gets no answer is
 * an error with status -1.
 */
public abstract class CallbackTask<T> extends BaseTask {
    private final TaskConfig request;

    public CallbackTask(TaskConfig request, AdSdk sdk, boolean flag) {
        super("CallbackTask", sdk, flag);
        this.request = request;
    }

    public abstract void handleResponse(T response, int statusCode);

    public abstract void handleError(int statusCode, String errorMessage, T response);

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        HttpURLConnection connection = null;
        int status = -1;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8) : null;
            if (status >= 200 && status < 300) {
                handleResponse((T) body, status);
            } else {
                handleError(status, connection.getResponseMessage(), (T) body);
            }
        } catch (IOException e) {
            handleError(status, e.getMessage(), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
